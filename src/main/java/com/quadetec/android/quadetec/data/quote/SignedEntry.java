package com.quadetec.android.quadetec.data.quote;

/**
 * One broker of the rising or falling list of the crossed bar: its name and its signed change.
 */
public class SignedEntry {
    private final String name;
    private final String value;

    public SignedEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
