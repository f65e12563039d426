package com.bravirex.metamap_sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.bravirex.metamap_sdk";
  public static final String BUILD_TYPE = "release";
  public static final String SENTRY_DSN = "https://<sentry-public-key>@<sentry-org-id>.ingest.sentry.io/<sentry-project-id>";
  public static final String FLAVOR = "prod";
  public static final String SENTRY_ANDROID_SDK_NAME = "sentry.java.android";
  public static final String SENTRY_JAVA_SDK_NAME = "sentry.java";
  public static final String SENTRY_VERSION_NAME = "6.4.3";
  public static final String VERSION_NAME = "3.38.0";
}
