package com.garnetec.base_network_library;

public final class R {
  private R() {}
}
