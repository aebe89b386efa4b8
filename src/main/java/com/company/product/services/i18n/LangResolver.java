/*
 * Holds one bundle's base name, the locales it offers, the loader to read it with, and a current
 * locale that is always one of the offered ones. Matching compares languages only, and get loads
 * the bundle for the current locale on every call before handing the pattern to the format
 * strategy.
 */
package com.company.product.services.i18n;

import com.company.product.services.i18n.format.MessageFormatStrategy;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Resolves messages of one bundle in the current locale, chosen among the locales the bundle offers.
 */
public class LangResolver {
  private final String baseName;
  private final Locale[] locales;
  private final ClassLoader classLoader;
  private Locale locale;

  // Used until setMessageFormatStrategy is called.
  private MessageFormatStrategy messageFormatStrategy = new MessageFormatStrategy() {
    @Override
    public String format(String pattern, Locale locale, Object... arguments) {
      return new MessageFormat(pattern, locale).format(arguments);
    }
  };

  public LangResolver(final String baseName, final Locale[] locales, final ClassLoader classLoader) {
    this.baseName = baseName;
    this.locales = locales;
    this.classLoader = classLoader;
    final Locale offered = findOffered(Locale.getDefault());
    // An empty locales array throws ArrayIndexOutOfBoundsException here.
    this.locale = offered == null ? locales[0] : offered;
  }

  // The offered locale with the same language, or null.
  private Locale findOffered(Locale wanted) {
    for (Locale offered : locales) {
      // Country and variant are ignored, so en_US matches an offered en; when en_US and en_GB are
      // both offered, the earlier one wins.
      if (offered.getLanguage().equals(wanted.getLanguage())) {
        return offered;
      }
    }
    return null;
  }

  public void setMessageFormatStrategy(final MessageFormatStrategy messageFormatStrategy) {
    this.messageFormatStrategy = messageFormatStrategy;
  }

  public Locale getLocale() {
    return locale;
  }

  /**
   * A locale whose language the bundle does not offer leaves the current one.
   */
  public void setLocale(Locale locale) {
    final Locale offered = findOffered(locale);
    if (offered != null) {
      this.locale = offered;
    }
  }

  public String get(String key, Object... arguments) {
    // ResourceBundle.getString throws MissingResourceException for an absent key.
    final String pattern = ResourceBundle.getBundle(baseName, locale, classLoader).getString(key);
    return messageFormatStrategy.format(pattern, locale, arguments);
  }
}
