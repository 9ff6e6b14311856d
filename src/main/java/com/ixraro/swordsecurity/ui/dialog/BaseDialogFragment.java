package com.ixraro.swordsecurity.ui.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * The base of the app's dialogs.
 */
public class BaseDialogFragment extends DialogFragment {
}
