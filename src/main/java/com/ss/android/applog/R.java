package com.ss.android.applog;

public final class R {
    private R() {}
public static final class string{
private string(){}
    public static final int app_name=0x7f090000;
    public static final int hours_ago=0x7f090027;
    public static final int just_now=0x7f090028;
    public static final int minutes_ago=0x7f090029;

}
}
