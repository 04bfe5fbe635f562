/*
 * Concrete ZoeContract presenter that declares no members of its own.
 */
package com.lannedex.carlife.ui.myzoe.presenter;

import com.lannedex.carlife.ui.myzoe.contract.ZoeContract;

public class MyZoeAPresenterImpl extends ZoeContract.ZoePresenter {


}
