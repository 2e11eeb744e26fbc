/*
 * Plain holder for a two-button dialog's title, content and button labels.
 */
package com.talbenix.croptravel.model;

public class BlueTowBtnDialogModel
{
  public String content;
  public String leftBtn;
  public String rightBtn;
  public String title;

  public BlueTowBtnDialogModel()
  {
  }
}
