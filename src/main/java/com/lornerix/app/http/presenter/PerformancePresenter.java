package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.PerformanceBean;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.PerformanceService;

import io.reactivex.Observer;

/**
 * Wraps the PerformanceService endpoints. Most calls put the app key and API version constants
 * first.
 */
public class PerformancePresenter {

    private PerformanceService performanceService = null;

    public PerformancePresenter() {
        this.performanceService = ApiManager.getInstance().getmRetrofit().create(PerformanceService.class);
    }

    /**
     * 获取业绩列表，接口版本固定为"1"
     * @param user_id user_id
     * @param token token
     * @param datetype
     * @param begin 年月日
     * @param end 年月日
     * @param page page
     * @param observer
     */
    public void getPerformanceList(String user_id,String token,String datetype,String begin,String end,String page,Observer<PerformanceBean.PerformanceList> observer){
        // A literal "1" is passed in the version slot, so changing Constants.API_VERSION does not
        // affect this request. begin and end are forwarded as the caller formats them.
        ApiManager.getInstance().toSubscribe(performanceService.getPerformanceList(Constants.APPKEY,"1",user_id,token,datetype,begin,end,page),observer);
    }

    /**
     * 获取流水列表
     * @param user_id
     * @param token
     * @param p
     * @param observer
     */
    public void getReportList(String user_id, String token, String p, Observer<PerformanceBean.ReportList> observer){
        // Delegates to the service method getReprotList. p is the page as a String.
        ApiManager.getInstance().toSubscribe(performanceService.getReprotList(Constants.APPKEY,Constants.API_VERSION,user_id,token,p),observer);
    }

    /**
     * 获取团队列表
     * @param user_id
     * @param token
     * @param p
     * @param observer
     */
    public void getMemberList(String user_id, String token, String p, Observer<PerformanceBean.MemberList> observer){
        // Same (user_id, token, p) shape as getReportList, with a MemberList result.
        ApiManager.getInstance().toSubscribe(performanceService.getMemberList(Constants.APPKEY,Constants.API_VERSION,user_id,token,p),observer);
    }


    /**
     * 获取真实业绩
     * @param user_id
     * @param observer
     */
    public void getRealAchievement(String user_id, Observer<PerformanceBean.RealAchievement> observer){
        // Sends only the user id, with no token or page.
        ApiManager.getInstance().toSubscribe(performanceService.getRealAchievement(Constants.APPKEY,Constants.API_VERSION,user_id),observer);
    }
}
