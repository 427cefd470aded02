/*
 * Reads numeric attributes from a Resource by decoded key and parses them. A non-numeric value
 * throws NumberFormatException from the parse call.
 */
package com.bribetra.sdk.video;

import decoder.StringDecoder;

import com.bribetra.sdk.cache.resource.Resource;

public final class ConfigParser {

  public static long readLong(Resource res) {
    // Unlike the int readers, this accepts values beyond the int range.
    String value = res.getValue(StringDecoder.decode(""));
    return Long.parseLong(value);
  }

  public static int readInt(Resource res) {
    String value = res.getValue(StringDecoder.decode(""));
    return Integer.parseInt(value);
  }

  public static int readCount(Resource resource) {
    String value = resource.getValue(StringDecoder.decode(""));
    return Integer.parseInt(value);
  }
}
