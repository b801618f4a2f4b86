package com.example.tdutil;

public final class R {
    private R() {}
}
