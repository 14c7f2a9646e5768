/*
 * Pairs an event name with a map of named values, both kept exactly as passed and returned by
 * reference.
 */
package com.norrano.videos.analytics;

import java.util.HashMap;

public class Event {

  private String name;

  private HashMap<String, Object> map;

  public Event(String name, HashMap<String, Object> map) {
    this.name = name;
    this.map = map;
  }

  public HashMap<String, Object> getMap() {
    return map;
  }

  public String getName() {
    return name;
  }

}
