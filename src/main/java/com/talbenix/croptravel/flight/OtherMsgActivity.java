/*
 * Shows the content of a notification message in a WebView. The OtherMsg arrives as the
 * "notifyResult" extra, and its posted notification is cancelled by id. JavaScript is enabled and
 * network images are blocked. The code after the bundle check reads otherMsg, so it assumes the
 * extra was present.
 */
package com.talbenix.croptravel.flight;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.OtherMsg;

public class OtherMsgActivity extends BaseActivity
{
    private WebView     webView;
    private OtherMsg    otherMsg;
    
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_other_msg_wv );
        
        setTitleRes( R.string.msg_notification );

        webView = ( WebView ) findViewById( R.id.wv_content );
        
        WebSettings settings = webView.getSettings();
        // 设置能够执行JS脚本
        settings.setJavaScriptEnabled( true );
        settings.setRenderPriority( WebSettings.RenderPriority.HIGH );
        settings.setBlockNetworkImage( true );
        
        webView.setWebViewClient( new WebViewClient() );
        
        Bundle bundle = getIntent().getExtras();
        if ( bundle != null )
        {
            otherMsg = ( OtherMsg ) bundle.getSerializable( "notifyResult" );
            NotificationManager manager = ( NotificationManager ) getSystemService( NOTIFICATION_SERVICE );
            manager.cancel( otherMsg.id );
        }
        
        String msgContent = otherMsg.msgContent;
        if( msgContent.toLowerCase().startsWith( "http://" ) || msgContent.toLowerCase().startsWith( "https://" ) )
        {
            webView.loadUrl(msgContent);
        }
        else
        {
            webView.loadDataWithBaseURL( null, msgContent, "text/html", "utf-8", null );
        }
        
    }
}
