package com.rennevan.common;

import com.common.net.ServerUrl;

/**
 * H5 页面链接
 */
public class WebUrls {

    // webview 基础url
    public static final String baseUrl = ServerUrl.getUrl() + "h/question/";

    // h5 首页
    public static final String healthIndexUrl = baseUrl + "#/health/index";

    // 推荐验方
    public static final String recommendMedicationUrl = baseUrl + "#/recommend-medication/";

    // 推荐中药
    public static final String sariMedicinalRecommendUrl = baseUrl + "#/sari/medicinal/recommend/";

    // 推荐中药
    public static final String sariMedicinalRecommendListUrl = baseUrl + "#/sari/medicinal/recommend";

    // 用户协议
    public static final String agreementUrl = baseUrl + "index.html#/agreement";

    // 医生用户协议
    public static final String doctorAgreementUrl = baseUrl + "index.html#/doctor/agreement";

    // 法律声明
    public static final String legalStatementUrl = baseUrl + "index.html#/legal-statement";

    // 胃健康小知识
    public static final String gastricHealthInfoListUrl = baseUrl + "index.html#/gastric-health-info-list";

    // tcm病症分析
    public static final String pcmDiseaseAnalysisUrl = baseUrl + "index.html#/pcm-disease-analysis";

    // 脉象详情
    public static final String pulseDetailUrl = baseUrl + "#/pulse/detail";

    /*================ 健康自查 ===================*/

    // 症状自查结果
    public static final String healthSymptomUrl = baseUrl + "#/health/symptom";

    // 症状采集
    public static final String collectSymptomUrl = baseUrl + "#/collect/symptom";

    // 健康报告
    public static final String healthReportUrl = baseUrl + "#/health/report";

    /*================ 风险评估 ===================*/
    // 风险评估-基本信息
    public static final String riskBaseInfoUrl = baseUrl + "#/risk/baseinfo";
    // 风险评估-结果
    public static final String riskResultUrl = baseUrl + "#/risk/result";

    /*================ 健康自查结果 ===================*/
    // 健康自查结果
    public static final String healthResultUrl = baseUrl + "#/health/result";

    /*================ 健康自查详情 ===================*/
    // 健康自查详情
    public static final String healthDetailUrl = baseUrl + "#/health/detail";

    /*================ 用药症状 ===================*/
    // 用药症状
    public static final String medicinalSymptomUrl = baseUrl + "#/medicinal/symptom";

    /*================ 患者病历 ===================*/

    // 患者病历详情
    public static final String inquiryFileUrl = baseUrl + "#/inquiry-file/";

    // 相关推荐方剂
    public static final String recommendMedicationPathUrl = baseUrl + "#/recommend-medication/";

    // 相关健康文章 列表
    public static final String articleListUrl = baseUrl + "#/article/list";

    // 相关健康文章 详情
    public static final String articleDetailUrl = baseUrl + "#/article/detail";

    /*================ 自检相关 ===================*/
    // 自检问卷
    public static final String sariQuestionUrl = baseUrl + "#/sari/question";
    // 自检每日报告
    public static final String sariDailyUrl = baseUrl + "#/sari/daily";


    /*================ 风险问卷 ===================*/
    // 风险问卷
    public static final String riskQuestionUrl = baseUrl + "#/risk/question";
    // 风险详情
    public static final String riskDetailUrl = baseUrl + "#/risk/detail";

    /*================ 随访 ===================*/
    // 随访问卷
    public static final String followupQuestionUrl = baseUrl + "#/followup/question";
    // 随访详情
    public static final String followupDetailUrl = baseUrl + "#/followup/detail";
}
