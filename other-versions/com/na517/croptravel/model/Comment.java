/*
 * Plain holder for a comment's author name, text and time.
 */
package com.na517.croptravel.model;

public class Comment
{
  public String content;
  public String name;
  public String time;
}
