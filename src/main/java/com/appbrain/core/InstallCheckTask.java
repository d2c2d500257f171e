/*
 * Runnable that runs an immediate package check for one key, used when the check must wait.
 */
package com.appbrain.core;

import util.PackageManagerHolder;

final class InstallCheckTask implements Runnable {
  final String key;

  InstallCheckTask(String key) {
    this.key = key;
  }

  @Override
  public void run() {
    PackageManagerHolder.checkNow(key);
  }
}
