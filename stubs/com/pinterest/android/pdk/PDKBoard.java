// Stand-in for com.pinterest.android.pdk.PDKBoard (Pinterest PDK is not served here): one board of the account.
package com.pinterest.android.pdk;

public class PDKBoard {

    private final String uid;
    private final String name;

    PDKBoard(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "PDKBoard{uid=" + uid + ", name=" + name + "}";
    }
}
