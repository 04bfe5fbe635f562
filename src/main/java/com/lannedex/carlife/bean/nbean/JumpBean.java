package com.lannedex.carlife.bean.nbean;

/**
 * The main-menu entry to open after login, carried by the mainjump event.
 */
public class JumpBean {
    private int target;

    public JumpBean(int target) {
        this.target = target;
    }

    public int getTarget() {
        return target;
    }
}
