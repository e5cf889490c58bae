/*
 * Sends one image through ImageService, using the part that OtherUtils.fileToBodyPart builds from
 * the file path and name, and delivers the reply to the caller's ImageBean observer.
 */
package com.lornerix.app.http.presenter;

import com.lornerix.app.bean.ImageBean;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.ImageService;
import com.lornerix.app.utils.OtherUtils;

import io.reactivex.Observer;

/**
 * 上传图片接口
 */
public class ImagePresenter {

    private ImageService imageService = null;

    public ImagePresenter() {
        this.imageService = ApiManager.getInstance().getmRetrofit().create(ImageService.class);
    }

    /**
     * 上传图片
     * @param filePath
     * @param fileName
     * @param observer
     */
    public void uploadImage(String filePath, String fileName, Observer<ImageBean> observer){
        // This request carries no app key or API version, only the converted file part.
        ApiManager.getInstance().toSubscribe(imageService.uploadImage(OtherUtils.fileToBodyPart(filePath,fileName)),observer);
    }
}
