/*
 * Lets the user pick a mail delivery type from a list built from the launching intent, and returns
 * the chosen Mail as the "mail" result. loadMailTypes must run before the adapter is created,
 * because it fills the mails list the adapter shows.
 */
package com.talbenix.croptravel.flight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.Mail;

import java.util.ArrayList;

import com.talbenix.croptravel.util.adapter.MailAdapter;

public class SelectMailTypeActivity extends Activity implements AdapterView.OnItemClickListener  {
	
	private ImageView closeButton;
	private ListView mailList;
	private ArrayList<Mail> mails = new ArrayList<Mail>();
	private MailAdapter adapter;
	
	/**
	 * The three extras are parallel comma-separated lists read by index. With mailTypeValue "1,2",
	 * mailPrice "10,20" and mailTip "a,b", two entries are made; the first has type 1 and price
	 * 10, and it is marked selected when the mailType extra is 1, its default. The price and tip
	 * lists need at least as many items as the type list, and the type and price items must parse
	 * as integers.
	 */
	private void loadMailTypes(){
		int choosedType = getIntent().getIntExtra("mailType", 1);
		String mailTypeValue = getIntent().getStringExtra("mailTypeValue");
		String mailPrice = getIntent().getStringExtra("mailPrice");
		String mailTip = getIntent().getStringExtra("mailTip");
		String[] typeValues = mailTypeValue.split(",");
		String[] prices = mailPrice.split(",");
		String[] tips = mailTip.split(",");
		
		int length = typeValues.length;
		for (int i = 0; i < length; i++) {
			Mail mail = new Mail();
			mail.mailType = tips[i];
			mail.mailIntegerType = Integer.valueOf(typeValues[i]);
			mail.price = Integer.valueOf(prices[i]);
			if(choosedType==mail.mailIntegerType){
				mail.isSelected = true;
			}
			mails.add(mail);
		}
	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_mail);
		closeButton = (ImageView) findViewById(R.id.mail_close);
		mailList = (ListView) findViewById(R.id.mail_list);
		closeButton.setOnClickListener(new SelectMailTypeBackListener(this));
		loadMailTypes();
		adapter = new MailAdapter(this, mails);
		mailList.setAdapter(adapter); 
		mailList.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();
	}
	 
	 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
		// Returns the tapped entry whether or not it was the one marked selected.
		Mail mail = mails.get(position);
		Intent intent = new Intent();
    	intent.putExtra("mail", mail);
    	setResult(RESULT_OK, intent);
		finish();
	}
}
