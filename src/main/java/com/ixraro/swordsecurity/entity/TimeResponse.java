/*
 * Holds the timestring field, which getTime returns unparsed.
 */
package com.ixraro.swordsecurity.entity;

public class TimeResponse {
    public String timestring;

    public String getTime() {
        return timestring;
    }

}
