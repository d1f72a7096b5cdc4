/*
 * Opens the ShareSDK one-key share dialog, either to invite others to the app or to share a school
 * map, topic or news item. Both share methods initialise the SDK, then fill an OnekeyShare with a
 * title, link, text, the cached launcher image and the site name. They then show the dialog and
 * attach a callback that rewrites the content for ShortMessage, SinaWeibo and WechatMoments.
 * showDraw keeps its title, link and text in static fields that its callback reads later.
 * splitAndFilterString separately strips HTML from text and shortens it.
 */
package org.lannerel.android.School.wx.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alvitia.android.core.util.Util;
import com.alvitia.android.zillacore.libzilla.file.AddressManager;
import com.alvitia.android.zillacore.libzilla.file.FileHelper;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.commonweal.topic.model.TopicDetailModel;
import org.lannerel.android.School.wx.module.news.model.NewsDetailModel;
import org.lannerel.android.School.wx.module.primary_school.model.DrawItemModel;

public class ShareUtils {
    /**
     * Shared by every showDraw call and its callback. They start empty, and a model of an
     * unrecognised type reuses the values left by the previous call.
     */
    static String title = "";
    static String shareUrl = "";
    static String testContent = "";

    public static void showShare(final Context context) {
        String userId = SharedPreferenceService.getInstance().get("userId", "");
        // The invitation link is a fixed page with the base64-encoded user id after the "?".
        // Surrounding whitespace is trimmed from the encoded text.
        final String share_url = "http://wap.sharehost.example/wap?"+Util.base64_encode(userId).trim() ;
        ShareSDK.initSDK(context);
        final OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setDialogMode();
        // title标题
        oks.setTitle("上学啦手机APP，包罗万象、想你所想");
        // titleUrl是标题的网络链接
        oks.setTitleUrl(share_url);
        // text是分享文本
        oks.setText("搜集多元升学信息，捕捉最新名校动态；\n携手专业育儿交流，掀起热烈社区讨论；\n推进免费家校沟通，投身多彩线下活动。,祝您生活愉快！");
        // imagePath是图片的本地路径
        oks.setImagePath(FileHelper.PATH_CACHE + "icLauncher.jpg");
        // url是分享链接
        oks.setUrl(share_url);
        // comment是我对这条分享的评论
        oks.setComment("我对这个非常感兴趣噢，你也来试试吧!");
        // site是分享此内容的网站名称
        oks.setSite(context.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(share_url);
        // 启动分享GUI
        oks.show(context);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                // For SMS and Weibo the link is appended to the slogan after a space, and the same
                // cached image is attached.
                if ("ShortMessage".equals(platform.getName().toString())) {
                    paramsToShare.setText("搜集多元升学信息，捕捉最新名校动态；\n携手专业育儿交流，掀起热烈社区讨论；\n推进免费家校沟通，投身多彩线下活动。 " + share_url);
                    paramsToShare.setImagePath(FileHelper.PATH_CACHE + "icLauncher.jpg");
                } else if ("SinaWeibo".equals(platform.getName().toString())) {
                    paramsToShare.setText("搜集多元升学信息，捕捉最新名校动态；\n携手专业育儿交流，掀起热烈社区讨论；\n推进免费家校沟通，投身多彩线下活动。 " + share_url);
                    paramsToShare.setImagePath(FileHelper.PATH_CACHE + "icLauncher.jpg");
                } else if ("WechatMoments".equals(platform.getName().toString())) {
                    try {
                        paramsToShare.setTitle("搜集多元升学信息，捕捉最新名校动态；\n携手专业育儿交流，掀起热烈社区讨论；\n推进免费家校沟通，投身多彩线下活动。");
                        paramsToShare.setText("搜集多元升学信息，捕捉最新名校动态；\n携手专业育儿交流，掀起热烈社区讨论；\n推进免费家校沟通，投身多彩线下活动。");
                        paramsToShare.setImagePath(FileHelper.PATH_CACHE + "icLauncher.jpg");
                        paramsToShare.setUrl(share_url);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

            }
        });


    }

    /**
     * 图文分享
     * @param context
     * @param it
     */
    public static void showDraw(final Context context, Object it) {
        SharedPreferenceService.getInstance().get("userId", "");

        // The model type chooses the web path and the id that ends the share link; a school map
        // uses its school id.
        if(it instanceof DrawItemModel) {
            DrawItemModel drawItemModel = (DrawItemModel) it;
             shareUrl = AddressManager.getHost()+"/schoolwap/school/toSchoolDistrictImg/"+ drawItemModel.getSchoolId();
            testContent = "现在你只需要轻轻点开链接\n足不出户， 直观的看到你心仪学校的手绘地图\n准确把握区位优势\n获得准确择校信息";
            title = "轻松一点,校园手绘地图，随时随地";
        }else if(it instanceof TopicDetailModel){
            TopicDetailModel topicDetailModel = (TopicDetailModel) it;
             shareUrl = AddressManager.getHost()+"/schoolwap/publicBenefit/toPublicBenefitDetail/"+  topicDetailModel.getVo().getPublicBenefitId();
            // Entities of up to nine letters are removed first, then each tag becomes a newline
            // and tab, then the result is trimmed. For example, "<p>Hi&nbsp;there</p>" becomes
            // "Hithere".
            testContent = topicDetailModel.getVo().getContent().replaceAll("\\&[a-zA-Z]{0,9};","").replaceAll("<[^>]*>","\n\t").trim();
            title = topicDetailModel.getVo().getTitle();
        }else if(it instanceof NewsDetailModel) {
            NewsDetailModel model = (NewsDetailModel) it;
             shareUrl = AddressManager.getHost() + "/schoolwap/cornerInfo/toCornerInfoDetail/"
                    + model.getVo().getCornerInfoId();
            // News content is cleaned the same way as topic content, replacing tags with a newline
            // and tab and then trimming.
            testContent = model.getVo().getInfoContent().replaceAll("\\&[a-zA-Z]{0,9};", "").replaceAll("<[^>]*>","\n\t").trim();
            title = model.getVo().getInfoTitle();

        }

        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setDialogMode();
        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(shareUrl);
        // text是分享文本
        oks.setText(testContent);
        // imagePath是图片的本地路径
        oks.setImagePath(FileHelper.PATH_CACHE + "icLauncher.jpg");
        // url是分享链接
        oks.setUrl(shareUrl);
        // comment是我对这条分享的评论
        oks.setComment("我对这个非常感兴趣噢，你也来试试吧!");
        // site是分享此内容的网站名称
        oks.setSite(context.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareUrl);
        // 启动分享GUI
        oks.show(context);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("ShortMessage".equals(platform.getName().toString())) {
                    // The callback reads the static fields when it runs, so it uses whatever
                    // values they hold at that moment.
                    paramsToShare.setText(testContent + " " + shareUrl);
                    paramsToShare.setImagePath(FileHelper.PATH_CACHE + "icLauncher.jpg");
                } else if ("SinaWeibo".equals(platform.getName().toString())) {
                    paramsToShare.setText(testContent + " " + shareUrl);
                    paramsToShare.setImagePath(FileHelper.PATH_CACHE + "icLauncher.jpg");
                } else if ("WechatMoments".equals(platform.getName().toString())) {
                    try {
                        // Moments uses the cleaned content as its title as well as its text.
                        paramsToShare.setTitle(testContent);
                        paramsToShare.setText(testContent);
                        paramsToShare.setImagePath(FileHelper.PATH_CACHE + "icLauncher.jpg");
                        paramsToShare.setUrl(shareUrl);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }

            }
        });

    }

    /**
     * 去除字符串中的HTML实体（如&nbsp;）和包含在<>中的标签，超过长度时截断
     * @param str
     */
    public static  String splitAndFilterString(String str,int length) {
        // Null, empty or whitespace-only input returns "".
        if(str==null||str.trim().equals("")){
            return "";
        }else {
            // 去除字符串中的HTML实体，如&nbsp;
            str = str.replaceAll("\\&[a-zA-Z]{1,10};", "");

            //去除字符串中的大包含在<></>中的内容
            String regex = "<[^>]*>";
            String part = str.replaceAll(regex, "");
            //去除残留的括号、斜杠和尖括号
            part = part.replaceAll("[(/>)<]", "");

            int lsize =part.length();
            // For example, "<b>a&amp;b</b>" becomes "ab". With length 1 that gives "a......",
            // while with length 2 it stays "ab".
            if (lsize>length){
                part = part.substring(0,length)+"......";
            }
            return part;
        }
    }

}
