/*
 * Pluggable formatter that LangResolver hands each bundle pattern and its arguments.
 */
package com.company.product.services.i18n.format;

import java.util.Locale;

/**
 * Turns a bundle pattern and its arguments into the text shown to the user.
 */
public interface MessageFormatStrategy {
  String format(String pattern, Locale locale, Object... arguments);
}
