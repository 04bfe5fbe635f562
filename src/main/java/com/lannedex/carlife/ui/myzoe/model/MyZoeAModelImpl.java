/*
 * Model for ZoeContract that only stores the context given to setTag and makes no requests.
 */
package com.lannedex.carlife.ui.myzoe.model;

import android.content.Context;

import com.lannedex.carlife.ui.myzoe.contract.ZoeContract;

public class MyZoeAModelImpl implements ZoeContract.ZoeModel {
    private Context mContext;

    @Override
    public void setTag(Context context) {
        mContext=context;
    }
}
