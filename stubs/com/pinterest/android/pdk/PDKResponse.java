// Stand-in for com.pinterest.android.pdk.PDKResponse (Pinterest PDK is not served here): what a PDKClient call
// answers: the raw data, and the user or board list it names.
package com.pinterest.android.pdk;

import java.util.List;

public class PDKResponse {

    private final Object data;
    private final PDKUser user;
    private final List<PDKBoard> boardList;

    PDKResponse(Object data, PDKUser user, List<PDKBoard> boardList) {
        this.data = data;
        this.user = user;
        this.boardList = boardList;
    }

    public Object getData() {
        return data;
    }

    public PDKUser getUser() {
        return user;
    }

    public List<PDKBoard> getBoardList() {
        return boardList;
    }
}
