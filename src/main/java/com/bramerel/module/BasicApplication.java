package com.bramerel.module;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The application the manifest names: Tinker loads any patch, then hands the lifecycle on to
 * BasicApplicationLike.
 */
public class BasicApplication extends TinkerApplication {

    public BasicApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.bramerel.module.BasicApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
