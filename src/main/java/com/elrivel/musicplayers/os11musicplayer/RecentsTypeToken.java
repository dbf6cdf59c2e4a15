/*
 * Gson type token capturing List<String> through its generic superclass; also holds a
 * SearchActivity.
 */
package com.elrivel.musicplayers.os11musicplayer;

import java.util.List;

class RecentsTypeToken extends com.google.gson.reflect.TypeToken<List<String>> {
    
    final SearchActivity activity;
    
    RecentsTypeToken(SearchActivity searchActivity) {
        super();
        this.activity = searchActivity;
    }
}
