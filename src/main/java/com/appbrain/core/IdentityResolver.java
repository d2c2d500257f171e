/*
 * Returns the configured class name unchanged and ignores the first argument.
 */
package com.appbrain.core;

import api.NameResolver;

/**
 * Resolves all classes to themselves.
 */
public final class IdentityResolver implements NameResolver {
  @Override
  public String resolve(String obfuscatedClassName, String classNameFromConfig) {
    return classNameFromConfig;
  }
}
