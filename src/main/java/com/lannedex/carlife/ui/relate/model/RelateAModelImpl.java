/*
 * Model for device binding, where each method wraps a CarLifeApi call as an Observable. Every
 * network call is composed with RxSchedulers.io_main, so the work runs off the main thread and
 * results arrive on it. The context stored by setTag is passed to every API call and is null until
 * setTag runs.
 */
package com.lannedex.carlife.ui.relate.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.utils.ImageUtils;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.lannedex.carlife.api.CarLifeApi;
import com.lannedex.carlife.marker.BitmapEncoder;
import com.lannedex.carlife.bean.gbean.BaseBean;
import com.lannedex.carlife.bean.gbean.ScanBean;
import com.lannedex.carlife.ui.relate.contract.RelateContract;

import rx.Observable;
import rx.functions.Func1;

public class RelateAModelImpl implements RelateContract.RelateModel {

    private Context mContext;

    @Override
    public Observable<String> handleCarScan(String imageUri) {
      // A missing image file becomes an error Observable, so the presenter's error path shows the
      // message instead of decoding a file that is not there.
      if(!FileUtil.fileIsExists(imageUri)){
          return CarLifeApi.getInstance().errorCall("取图失败");
      }
        Bitmap bitmap = ImageUtils.getBitmap(imageUri);
        // BitmapEncoder turns the bitmap into the string that scanCode uploads, and the map then
        // keeps only the recognised license number from the response.
        String image = BitmapEncoder.encode(bitmap);
        return CarLifeApi.getInstance().scanCode(mContext,image)
                .map(new Func1<ScanBean, String>() {
                    @Override
                    public String call(ScanBean scanBean) {
                        return scanBean.getData().getLicenseNum();
                    }
                })
                .compose(RxSchedulers.<String>io_main());
    }

    @Override
    public Observable<BaseBean> relate(String license, String phone, String imei, String smsCode) {
        return CarLifeApi.getInstance().relateEquipment(mContext, license, phone, imei, smsCode).compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Observable<BaseBean> sendRelateSmsCode(String phone) {
        return CarLifeApi.getInstance().sendRelateSmsCode(mContext, phone).compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }
}
