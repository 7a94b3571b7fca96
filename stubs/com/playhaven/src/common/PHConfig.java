/* Stand-in for the PlayHaven ad SDK's settings: the publisher's token and secret. */
package com.playhaven.src.common;

public class PHConfig {
    public static String token;
    public static String secret;
}
