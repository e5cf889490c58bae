package com.lornerix.app.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lornerix.app.App
import com.lornerix.app.R
import com.lornerix.app.adapter.PictureAdapter
import com.lornerix.app.base.BaseActivity
import com.lornerix.app.bean.ImageBean
import com.lornerix.app.bean.MessageEvent
import com.lornerix.app.bean.PictureInfo
import com.lornerix.app.http.HttpSubscriber
import com.lornerix.app.http.OnResultCallBackImpl
import com.lornerix.app.http.presenter.ImagePresenter
import com.lornerix.app.http.presenter.UserPresenter
import com.lornerix.app.utils.KeyboardUtil
import com.lornerix.app.utils.ToastUtil
import com.lornerix.app.widget.CustomGridLayoutManager
import com.lornerix.app.widget.SpacesItemDecoration
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseActivity() {


    // Receives the result of the feedback submission; it is created in setupSubscriber and is
    // passed with !! in contactUs, so setupSubscriber has to run before any submit.
    var feedSubscriber      : HttpSubscriber<Any>      ?= null
    // Receives each single-picture upload result, and its success callback drives the next step of
    // the upload loop in uploadImages.
    var pictureSubscriber   : HttpSubscriber<ImageBean>? = null

    // Form values keyed by field name; the text watchers fill "phone" and "content", and checkForm
    // reads them.
    var params      : HashMap<String, String> = HashMap()
    var pictureAdapter : PictureAdapter ?= null
    // Pictures the user has picked, at most four, shared by reference with the adapter's
    // PictureInfo.
    var pictureSelected : ArrayList<LocalMedia> = ArrayList()
    // Server paths of pictures already uploaded, filled from the last selected picture backwards;
    // whenever the selection changes it is cleared so every picture is uploaded again.
    var pictureUploads : ArrayList<String> = ArrayList()


    override fun setup() {
        super.setup()
        setContentView(R.layout.activity_feedback)
        tvTitle.text    = "意见反馈"
        tvOption.text   = "提交"
        tvOption.visibility = View.VISIBLE
        // Four columns, which matches the four-picture limit in adapterClickEvent.
        recyclerPicture.layoutManager = CustomGridLayoutManager(this, 4)
        recyclerPicture.addItemDecoration(SpacesItemDecoration(8))
        pictureAdapter = PictureAdapter(PictureInfo(pictureData = pictureSelected)) {
            _, type, position -> adapterClickEvent(type, position)
        }
        recyclerPicture.adapter = pictureAdapter
    }

    // Handles the adapter's "Add" and "Del" taps; type values other than these two are ignored.
    private fun adapterClickEvent(type: String, position: Int){
        // The gallery limit is the remaining room, so with one picture already chosen at most
        // three more can be picked.
        when(type){
            "Add" -> PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(4 - pictureSelected.size)
                        .minSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(false)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .compress(true)
                        .isGif(false)
                        .openClickSound(false)
                        .previewEggs(true)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
            "Del" -> {
                // Ignores positions past the picked list, so a position that has no picture
                // removes nothing.
                if(pictureSelected.size > position){
                    pictureSelected.removeAt(position)
                    pictureUploads.clear()
                    // The adapter is rebuilt rather than notified, so the grid redraws from the
                    // updated list.
                    pictureAdapter = PictureAdapter(PictureInfo(pictureData = pictureSelected)) {
                        _, type, position -> adapterClickEvent(type, position)
                    }
                    recyclerPicture.adapter = pictureAdapter
                }
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        params["img1"]   = ""
        params["img2"]   = ""
        params["img3"]   = ""
        params["img4"]   = ""
    }

    override fun getIntentData() {
        super.getIntentData()
    }

    override fun setupListener() {
        super.setupListener()
        ivBack.setOnClickListener(this)
        tvOption.setOnClickListener(this)
        editMsg.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the whole field, not the changed range, so pasted text is also counted.
                val editable = editMsg.editableText
                var content  = editable.toString()
                // Cuts the text to 400 characters. The setText below fires this watcher again with
                // exactly 400 characters, which passes this check and ends the repeat. The counter
                // then shows the characters left, so 123 typed characters show 277.
                if(content.length > 400){
                    val newContent = content.substring(0, 400)
                    editMsg.setText(newContent)
                    editMsg.setSelection(newContent.length)
                    content = newContent
                    ToastUtil.showNormalToast(this@FeedbackActivity, "内容不能超过400字哦~")
                }
                tvWordCount.text = "${400 - content.length}"
                params["content"] = content
            }
        })
        editPhone.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Stores the raw text with no format check; checkForm only rejects an empty value.
                params["phone"] = editPhone.editableText.toString()
            }
        })
    }

    override fun setupSubscriber() {
        super.setupSubscriber()
        feedSubscriber = HttpSubscriber(object : OnResultCallBackImpl<Any>(this){
            override fun onSuccess(result: Any?) {
                super.onSuccess(result)
                hideLoadingDialog()
                ToastUtil.showToast(this@FeedbackActivity, "提交成功", "success")
                finish()
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                hideLoadingDialog()
                ToastUtil.showToast(this@FeedbackActivity, msg, "fail")
            }
        })

        pictureSubscriber = HttpSubscriber(object : OnResultCallBackImpl<ImageBean>(this){
            // On each successful upload the path is stored and uploadImages runs again, which
            // uploads the next picture or submits once all are done.
            override fun onSuccess(result: ImageBean) {
                super.onSuccess(result)
                pictureUploads.add(result.imgPath)
                uploadImages()
            }

            // A failed upload keeps the paths already stored. With three pictures and one
            // uploaded, the next submit tap resumes at index 1.
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                hideLoadingDialog()
            }
        })


    }


    override fun onClick(v: View?) {
        when(v){
            ivBack -> {
                KeyboardUtil.hideKeyboard(this)
                finish()
            }
            // Submitting starts at uploadImages, which validates the form and then uploads the
            // pictures before sending the feedback.
            tvOption -> {
                KeyboardUtil.hideKeyboard(this)
                uploadImages()
            }
        }
    }


    // Checks phone before content and shows only the first missing field; it returns true only
    // when both are non-empty.
    private fun checkForm(): Boolean{
        var isSuccess = false
        when{
            params["phone"].isNullOrEmpty() -> {
                ToastUtil.showNormalToast(this, "请填写手机号")
            }
            params["content"].isNullOrEmpty() -> {
                ToastUtil.showNormalToast(this, "请填写反馈内容")
            }
            else -> isSuccess = true
        }
        return isSuccess
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed picker result leaves the current selection unchanged.
        if(resultCode != Activity.RESULT_OK) return
        when(requestCode){
            PictureConfig.CHOOSE_REQUEST -> {
                val result = PictureSelector.obtainMultipleResult(data)
                if(result.isEmpty()) return
                // New picks are appended after the existing ones, and clearing the uploads forces
                // a full re-upload of the combined list.
                pictureSelected.addAll(result)
                pictureUploads.clear()
                pictureAdapter = PictureAdapter(PictureInfo(pictureData = pictureSelected)) {
                    _, type, position -> adapterClickEvent(type, position)
                }
                recyclerPicture.adapter = pictureAdapter
            }
        }

    }


    override fun onMessageEvent(mEvent: MessageEvent?) {
        super.onMessageEvent(mEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing stops callbacks such as finish() or adapter updates from running after the
        // screen is destroyed.
        feedSubscriber?.unSubscribe()
        pictureSubscriber?.unSubscribe()
    }


    // Uploads one picture per call; the picture subscriber calls back here until all are uploaded, then submits.
    private fun uploadImages(){
        // Validation runs on every pass of the upload loop, including the calls made from the
        // upload success callback.
        if (!checkForm()) return
        // Equal counts mean every picked picture has a server path; with no pictures both are
        // zero, so feedback is sent at once.
        if(pictureSelected.size == pictureUploads.size){
            contactUs()
            return
        }
        showLoadingDialog()
        // The index counts down from the end of the list. With three pictures and no uploads it is
        // 2, then 1, then 0, so pictureUploads holds the paths in reverse order of selection.
        ImagePresenter().uploadImage(App.getInstance().uToken, pictureSelected[pictureSelected.size - pictureUploads.size -1].compressPath, pictureSubscriber)
    }


    private fun contactUs(){
        showLoadingDialog()
        // Missing slots are sent as empty strings; with two uploads, img3 and img4 are empty.
        // Because of the upload order, img1 is the last picture the user picked.
        val img1 = if(pictureUploads.size > 0) pictureUploads[0] else ""
        val img2 = if(pictureUploads.size > 1) pictureUploads[1] else ""
        val img3 = if(pictureUploads.size > 2) pictureUploads[2] else ""
        val img4 = if(pictureUploads.size > 3) pictureUploads[3] else ""

        // The non-null content assertion holds because contactUs is reached only after checkForm
        // has rejected empty content.
        UserPresenter().feedback(App.getInstance().uToken, 2.toString(), params["phone"], params["content"]!!, img1, img2, img3, img4, feedSubscriber!!)
    }

    
}
