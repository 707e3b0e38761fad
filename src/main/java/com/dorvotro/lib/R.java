package com.dorvotro.lib;

public final class R {
    private R() {}
}
