/*
 * A plain holder for one APN row. Every field is public and mutable, and the constructor only
 * copies its sixteen arguments in the same order. Callers such as ApnReader.getNormalizedProxy
 * therefore read and change the fields directly.
 */
package app.util;

/**
 * One row of the telephony APN table, as ApnReader reads it.
 */
public class ApnInfo {
  public int id;
  public String name;
  public String numeric;
  public String mcc;
  public String mnc;
  public String apn;
  public String user;
  public String server;
  public String password;
  public String proxy;
  public String port;
  public String mmsProxy;
  public String mmsPort;
  public String mmsc;
  public String type;
  public int current;

  public ApnInfo(int id, String name, String numeric, String mcc, String mnc, String apn, String user,
      String server, String password, String proxy, String port, String mmsProxy, String mmsPort,
      String mmsc, String type, int current) {
    this.id = id;
    this.name = name;
    this.numeric = numeric;
    this.mcc = mcc;
    this.mnc = mnc;
    this.apn = apn;
    this.user = user;
    this.server = server;
    this.password = password;
    this.proxy = proxy;
    this.port = port;
    this.mmsProxy = mmsProxy;
    this.mmsPort = mmsPort;
    this.mmsc = mmsc;
    this.type = type;
    this.current = current;
  }
}
