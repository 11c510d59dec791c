package com.garnetec.base_library.login.tools;

import com.garnetec.base_library.views.CusXPopupCallback;

/**
 * Callback of the profile screen's bottom lists (gender, hide name, avatar source): like every
 * app popup, it closes the soft keyboard when the list closes.
 */
public class SexXPopupCallback extends CusXPopupCallback {
}
