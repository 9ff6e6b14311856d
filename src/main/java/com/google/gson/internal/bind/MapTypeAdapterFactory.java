/*
 * Adapts Java maps to and from JSON, either as a JSON object keyed by strings or as an array of
 * two-element [key, value] arrays. The factory answers only for Map types, resolving the key and
 * value types and building a MapAdapter that holds their adapters and a map constructor. Reading
 * accepts either shape by peeking at the first token. Writing picks the object shape unless
 * complex key serialization is on and at least one key serializes to a JSON array or object, in
 * which case the whole map is written in array form.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapts maps to JSON objects, or to arrays of key/value entries when complex keys are serialized.
 */
public final class MapTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Supplies the ObjectConstructor that create hands to each MapAdapter for building the
     * concrete map instance on read.
     */
    public final ConstructorConstructor constructorConstructor;
    /**
     * When false, write always emits an object and names each entry with String.valueOf(key),
     * never calling the key adapter; when true, keys are turned into JSON trees first so the
     * output shape can be chosen.
     */
    public final boolean complexKeySerialization;

    public MapTypeAdapterFactory(ConstructorConstructor constructorConstructor,
                                 boolean complexKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexKeySerialization = complexKeySerialization;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();

        Class<? super T> rawType = typeToken.getRawType();
        // Returning null for non-Map types tells Gson this factory does not handle the type, so
        // other factories are tried.
        if (!Map.class.isAssignableFrom(rawType)) {
            return null;
        }

        // Index 0 is the key type and index 1 the value type; for example Map<String, Integer>
        // yields String and Integer.
        Type[] keyAndValueTypes = $Gson$Types.getMapKeyAndValueTypes(type, $Gson$Types.getRawType(type));
        // Only the key adapter goes through getElementAdapter, so a Boolean key is handled as a
        // string while a Boolean value uses the normal adapter.
        TypeAdapter<?> keyAdapter = getElementAdapter(gson, keyAndValueTypes[0]);
        TypeAdapter<?> valueAdapter = gson.getAdapter(TypeToken.get(keyAndValueTypes[1]));
        ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);

        // MapAdapter is created raw because K and V are not known statically here, which is why
        // the method suppresses unchecked and rawtypes warnings.
        TypeAdapter<T> result = new MapAdapter(gson, keyAndValueTypes[0], keyAdapter, keyAndValueTypes[1], valueAdapter, constructor);
        return result;
    }

    /**
     * Returns the key adapter; boolean keys are written as strings.
     */
    public final TypeAdapter<?> getElementAdapter(Gson gson, Type type) {
        // Both the primitive and the boxed boolean type are matched, since a resolved key type may
        // be either.
        return (type == boolean.class || type == Boolean.class)
                ? TypeAdapters.BOOLEAN_AS_STRING
                : gson.getAdapter(TypeToken.get(type));
    }

    /**
     * Non-static inner class, so write reads the enclosing factory's complexKeySerialization flag
     * directly.
     */
    public final class MapAdapter<K, V> extends TypeAdapter<Map<K, V>> {
        public final TypeAdapter<K> keyAdapter;
        public final TypeAdapter<V> valueAdapter;
        public final ObjectConstructor<? extends Map<K, V>> mapCreator;

        public MapAdapter(Gson context, Type keyType, TypeAdapter<K> keyAdapter, Type valueType, TypeAdapter<V> valueAdapter, ObjectConstructor<? extends Map<K, V>> mapCreator) {
            // Each adapter is wrapped together with its declared type, and read and write only go
            // through these wrappers.
            this.keyAdapter = new TypeAdapterRuntimeTypeWrapper<>(context, keyAdapter, keyType);
            this.valueAdapter = new TypeAdapterRuntimeTypeWrapper<>(context, valueAdapter, valueType);
            this.mapCreator = mapCreator;
        }

        @Override
        public Map<K, V> read(JsonReader in) throws IOException {
            // The first token chooses the path: NULL gives a null map, BEGIN_ARRAY the entry-array
            // form, anything else the object form.
            JsonToken peek = in.peek();
            if (peek == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            // The map is constructed only after null has been ruled out, so a JSON null never
            // allocates one.
            Map<K, V> result = mapCreator.construct();

            if (peek == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    // Each element must itself be an array holding exactly a key then a value,
                    // e.g. [[1,"a"],[2,"b"]]; endArray fails if extra items follow.
                    in.beginArray(); // entry array
                    K key = keyAdapter.read(in);
                    V value = valueAdapter.read(in);
                    // Duplicates are detected through put's return value, so for {"a":1,"a":2} the
                    // second put returns 1 and the read fails.
                    V replaced = result.put(key, value);
                    if (replaced != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                    in.endArray();
                }
                in.endArray();
            } else {
                in.beginObject();
                while (in.hasNext()) {
                    // Makes the pending property name readable as an ordinary value, so the key
                    // adapter can parse it, e.g. the name "5" into an Integer key 5.
                    JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
                    K key = keyAdapter.read(in);
                    V value = valueAdapter.read(in);
                    V replaced = result.put(key, value);
                    if (replaced != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                }
                in.endObject();
            }
            return result;
        }

        @Override
        public void write(JsonWriter out, Map<K, V> map) throws IOException {
            if (map == null) {
                out.nullValue();
                return;
            }

            if (!complexKeySerialization) {
                out.beginObject();
                // In this branch a null key becomes the name "null" and the key adapter is never
                // consulted.
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    out.name(String.valueOf(entry.getKey()));
                    valueAdapter.write(out, entry.getValue());
                }
                out.endObject();
                return;
            }

            // Keys and values are kept in parallel lists, paired by index, because every key must
            // be converted before the output shape can be chosen.
            List<JsonElement> keys = new ArrayList<>(map.size());
            List<V> values = new ArrayList<>(map.size());
            boolean complexKey = false;
            for (Map.Entry<K, V> entry : map.entrySet()) {
                JsonElement kJe = keyAdapter.toJsonTree(entry.getKey());
                keys.add(kJe);
                values.add(entry.getValue());
                // A single array or object key is enough to switch the whole map to the
                // entry-array form.
                complexKey |= kJe.isJsonArray() || kJe.isJsonObject();
            }

            if (complexKey) {
                out.beginArray();
                for (int i = 0, size = keys.size(); i < size; i++) {
                    out.beginArray(); // entry array
                    // The key is already a JSON tree, so it is streamed as-is instead of going
                    // through the key adapter a second time.
                    Streams.write(keys.get(i), out);
                    valueAdapter.write(out, values.get(i));
                    out.endArray();
                }
                out.endArray();
            } else {
                out.beginObject();
                for (int i = 0, size = keys.size(); i < size; i++) {
                    // Only primitive or null key trees reach this point, since any array or object
                    // key would have set complexKey.
                    String name = keyToString(keys.get(i));
                    out.name(name);
                    valueAdapter.write(out, values.get(i));
                }
                out.endObject();
            }
        }

        /**
         * Numbers go through String.valueOf of the Number, booleans become "true" or "false",
         * strings are used unchanged and JsonNull becomes "null". The AssertionError branches mark
         * shapes that write's complexKey check keeps from arriving here.
         */
        public final String keyToString(JsonElement keyElement) {
            if (keyElement.isJsonPrimitive()) {
                JsonPrimitive primitive = keyElement.getAsJsonPrimitive();
                if (primitive.isNumber()) {
                    return String.valueOf(primitive.getAsNumber());
                } else if (primitive.isBoolean()) {
                    return Boolean.toString(primitive.getAsBoolean());
                } else if (primitive.isString()) {
                    return primitive.getAsString();
                } else {
                    throw new AssertionError();
                }
            } else if (keyElement.isJsonNull()) {
                return "null";
            } else {
                throw new AssertionError();
            }
        }
    }

}
