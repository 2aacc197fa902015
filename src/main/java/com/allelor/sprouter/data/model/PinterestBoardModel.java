package com.allelor.sprouter.data.model;

import java.io.Serializable;

/**
 * One Pinterest board of a linked account, stored by name. Sent inside SocialUser ("boards") when
 * Pinterest is linked and read back from Network.getBoards(). Serializable because it sits inside
 * Network, which is Serializable.
 */
public class PinterestBoardModel implements Serializable {

    String board;

    public PinterestBoardModel() {
    }

    public PinterestBoardModel(String board) {
        this.board = board;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    /**
     * The board's name, which is what board holds.
     */
    public String getName() {
        return board;
    }
}
