/*
 * The view supplies every field at the moment register runs and receives one success or failure
 * callback. cancel stops a registration still pending.
 */
package com.bramerel.ebec.user.register;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;

/**
 * Enterprise registration: the phone, password and SMS code of the previous step plus the legal
 * person and the business licence picture.
 */
public interface RegisterEnterpriseContract {

    interface View extends IPresenterView {
        String getMobile();

        String getPassword();

        String getSmsCode();

        String getLegalPersonName();

        String getLegalPersonCertNo();

        String getBizLicencePicture();

        void onRegisterSuccess();

        /**
         * msg is the error message from the failed request.
         */
        void onRegisterFailed(String msg);
    }

    interface Presenter extends IPresenter {
        void register();

        void cancel();
    }
}
