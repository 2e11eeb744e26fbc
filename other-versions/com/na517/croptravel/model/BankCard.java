/*
 * Bare holder pairing a bank card id with its name.
 */
package com.na517.croptravel.model;

public class BankCard
{
  public String id;
  public String name;
}
