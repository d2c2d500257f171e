/*
 * Supplies the menu title from LocalizedText key 4 for the device locale's language; clicks do
 * nothing.
 */
package com.appbrain.core;

import android.content.Context;
import android.view.MenuItem;

import api.LanguageMenuCallback;

/**
 * Handles LanguageMenu.
 */
public final class LanguageMenuHandler implements LanguageMenuCallback {

  @Override
  public final String getMenuTitle(Context context) {
    return LocalizedText.get(4,
        context.getResources().getConfiguration().locale.getLanguage());
  }

  @Override
  public final void onMenuItemClicked(Context context, MenuItem item) {
  }
}
