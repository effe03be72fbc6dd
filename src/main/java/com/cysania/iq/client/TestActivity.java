/*
 * A screen of request triggers: each clickN method takes a View, so it can be bound as a click
 * handler, and submits a task to the shared NetUtils.pool. Each task fetches one page of the site
 * and passes the raw response text to L.v. The POST calls send an empty parameter list, except the
 * message-writing one, and the calls with a charset argument pass "gbk". No task touches views
 * after its request, so no handler is needed.
 */
package com.cysania.iq.client;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.NetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
	}

	public void click1(View v){
		NetUtils.pool.submit(new Runnable() {
			
			@Override
			public void run() {
				//短信息
				String url="https://www.puzzle-site.example/myprofile/message.html?p=1";
				List<NameValuePair> params=new ArrayList<NameValuePair>();
				// POST with no form fields; the query string carries the page number.
				String res=NetUtils.HttpClientPost(url, params);
				L.v(res);
			}
		});
	}
	public void click2(View v){
		NetUtils.pool.submit(new Runnable() {
			
			@Override
			public void run() {
				//发件箱
				String url="https://www.puzzle-site.example/myprofile/outbox.html?p=1";
				List<NameValuePair> params=new ArrayList<NameValuePair>();
				String res=NetUtils.HttpClientPost(url, params);
				L.v(res);
			}
		});
	}
	public void click3(View v){
		NetUtils.pool.submit(new Runnable() {
			
			@Override
			public void run() {
				String url="https://www.puzzle-site.example/follow/feedupdate?p=1";
				List<NameValuePair> params=new ArrayList<NameValuePair>();
			
				String res=NetUtils.HttpClientPost(url, params);
				L.v(res);
			}
		});
	}
	public void click4(View v){
		NetUtils.pool.submit(new Runnable() {
			
			@Override
			public void run() {
				//写私信：注意编码用gbk
				String url="https://www.puzzle-site.example/myprofile/writemessage.html?p=1";
				List<NameValuePair> params=new ArrayList<NameValuePair>();
				// Three form fields, encoded as gbk by the call below.
				params.add(new BasicNameValuePair("to_username","测试用户1"));
				// The subject gets a random suffix from 0 to 9, as in "消息主题-subject7", and the
				// body gets the current thread's CPU time in milliseconds, so repeated sends
				// usually differ.
				params.add(new BasicNameValuePair("subject", "消息主题-subject"+new Random().nextInt(10)));
				params.add(new BasicNameValuePair("context", "消息内容-context"+SystemClock.currentThreadTimeMillis()));
				
				String res=NetUtils.HttpClientPost(url, params,"gbk");
				L.v(res);
			}
		});
	}
	public void click5(View v){
		NetUtils.pool.submit(new Runnable() {
			
			@Override
			public void run() {
				//获取短信息
				String res=NetUtils.HttpClientGet("https://www.puzzle-site.example/message/id-【message_id】.html?p=1","gbk");
				L.v(res);
			}
		});
	}
	
	public void click6(View v){
		NetUtils.pool.submit(new Runnable() {
			
			@Override
			public void run() {
				//达人榜
				String res=NetUtils.HttpClientGet("https://www.puzzle-site.example/follow/show?p=1","gbk");
				L.v(res);
			}
		});
	}
	public void click7(View v){
		NetUtils.pool.submit(new Runnable() {
			
			@Override
			public void run() {
				//个人资料
				String res=NetUtils.HttpClientGet("https://www.puzzle-site.example/myprofile/information.html?p=1","gbk");
				L.v(res);
			}
		});
	}
	public void click8(View v){
		NetUtils.pool.submit(new Runnable() {
			
			@Override
			public void run() {
			}
		});
	}
	
}
