// Stand-in for the common MVP library's BaseModel: a model is handed its context before use.
package com.jaydenxiao.common.base;

import android.content.Context;

public interface BaseModel {
    void setTag(Context context);
}
