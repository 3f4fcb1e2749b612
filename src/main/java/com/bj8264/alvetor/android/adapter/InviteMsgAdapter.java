/*
 * Shows chat invitation and group application messages as list rows, and fills in each sender's
 * name and avatar lazily. getView looks the sender id (msg.getFrom()) up in the in-memory users
 * list. On a miss it blanks the name and calls setUserInfo, whose callback adds the profile and
 * calls notifyDataSetChanged so getView runs again and finds it. The Agree button calls
 * acceptInvitation, which makes the chat SDK call on a worker thread. Then, on the UI thread, it
 * marks the message AGREED, writes the new status to the database and refreshes the list.
 */
package com.bj8264.alvetor.android.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.chat.InviteMessage;
import com.bj8264.alvetor.android.chat.db.InviteMessageDao;
import com.bj8264.alvetor.android.interfaces.ICustomerUserDetail;
import com.bj8264.alvetor.android.models.customer.CustomerUserDetail;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.user.request.FindUserBySourceUserId;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.List;

public class InviteMsgAdapter extends ArrayAdapter<InviteMessage> {

    private Context context; 
    private InviteMessageDao messgeDao;
    /**
     * Profile cache filled only by setUserInfo callbacks and never cleared. Every cache miss in
     * getView sends a new request, so the same user can be added more than once; the lookup stops
     * at the first match.
     */
    private List<User> users=new ArrayList<User>();
    
	public InviteMsgAdapter(Context context, int textViewResourceId, List<InviteMessage> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		
        // Used only by acceptInvitation to save the changed status.
        messgeDao = new InviteMessageDao(context);
    }

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
	    
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_invite_msg, null);
            holder.avator = (NetworkImageView) convertView.findViewById(R.id.avatar);
            holder.reason = (TextView) convertView.findViewById(R.id.message);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.status = (Button) convertView.findViewById(R.id.user_state);
			
			convertView.setTag(holder);
		} else {
		    holder = (ViewHolder)convertView.getTag();
		}
	    
		
		// Clears the image URL so a recycled row does not keep showing the previous sender's
		// avatar.
		holder.avator.setImageUrl(null,null);
	    final InviteMessage msg = getItem(position);
	    
	    if(msg != null){
	       
	        String username = msg.getFrom();
	        User foundUser = null;
	        boolean IsContain=false;
	        
	        if(users.size()>0){
	            for(User user:users){
	               if(user!=null&&username!=null){
	                   // The sender id must be a decimal number, or Long.parseLong throws
	                   // NumberFormatException out of getView.
	                   if(user.getUserId()==Long.parseLong(username)){
	                       IsContain=true;
	                       foundUser=user;
	                       break;
	                   }	                   
	               }
    	         }
	        }
	        final User iconUser = foundUser;
	        
	        if(IsContain&&iconUser!=null){
                 holder.name.setText(""+iconUser.getName());
                 holder.avator.setDefaultImageResId(R.drawable.image_user_headicon_temp);
                 // The avatar view's layout width in pixels selects the head portrait size to
                 // request.
                 int arrSize=holder.avator.getLayoutParams().width;
 		        String url= HeadPortraitUtils.getHeadPortraitUrl(arrSize, iconUser.getPicUrl(), iconUser.getPicUrlHeader());
 		        holder.avator.setImageUrl(url, VolleyNet.getInstance(context).getImageLoader());
 			    // Builds the text as name + invite_group_reason string + group name. The status
 			    // branches below may replace it.
 			    holder.reason.setText(iconUser.getName()+context.getString(R.string.invite_group_reason)+msg.getGroupName());
 			    holder.name.setText(iconUser.getName());
 			    holder.avator.setOnClickListener(new View.OnClickListener(){

                 @Override
                 public void onClick(View v) {
                     Intent intent=new Intent(context,PersonActivity.class);
                     intent.putExtra("user_name", iconUser.getName());
                     intent.putExtra("user_id", iconUser.getUserId());
                     intent.putExtra("headicon", iconUser.getPicUrl());
                     context.startActivity(intent);
                 }
                 
             });
	        }
	        else{
                // Clears the name and the click listener so a recycled row keeps neither from its
                // previous sender. It then starts a profile request that refreshes the list when
                // it returns.
                holder.name.setText("");
                holder.avator.setOnClickListener(null);
                setUserInfo(username);
            }
	        
	        // Each status sets the button and reason text after the sender branch. For BEAGREED,
	        // AGREED and REFUSED this overwrites the invitation text set above.
	        if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEAGREED) {
                holder.status.setVisibility(View.GONE);
                holder.reason.setText(R.string.user_agree);
            } else if(msg.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED || msg.getStatus() == InviteMessage.InviteMesageStatus.BEAPPLYED){
                holder.status.setVisibility(View.VISIBLE);
                // Enables the button again because the row view may be recycled.
                holder.status.setEnabled(true);
                holder.status.setText(R.string.agree);
                
                if(msg.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED && msg.getReason() == null){
                    holder.reason.setText(R.string.apply_group);
                }
                holder.status.setOnClickListener(new View.OnClickListener() {
    				
    				@Override
    				public void onClick(View v) {
    					acceptInvitation(msg);
    				}
    			});
            } 
            else if( msg.getStatus() == InviteMessage.InviteMesageStatus.AGREED){
                holder.status.setVisibility(View.GONE);
                holder.reason.setText(R.string.alread_agree_invite);
            }
            else if( msg.getStatus() == InviteMessage.InviteMesageStatus.REFUSED){
                holder.status.setVisibility(View.GONE);
                holder.reason.setText(R.string.alread_refuse);
            }
	    }
			
		return convertView;
	}
	
	/**
	 * 同意好友请求或者群申请
	 * 
	 * @param msg
	 */
	private void acceptInvitation(final InviteMessage msg) {
		// Blocks touches outside the dialog until the worker thread dismisses it from the UI
		// thread.
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage("正在同意...");
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new Runnable() {
			public void run() {
				try {
				   
				    // A null group id means a friend request, accepted through EMChatManager.
				    // Otherwise it is a group application, accepted for that sender in that group.
				    if (msg.getGroupId() == null) { // 同意好友请求
                        EMChatManager.getInstance().acceptInvitation(msg.getFrom());
                    } else {        //同意加群申请
                        EMGroupManager.getInstance().acceptApplication(msg.getFrom(), msg.getGroupId());
                    }
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							msg.setStatus(InviteMessage.InviteMesageStatus.AGREED);

							// 更新db
                            ContentValues values = new ContentValues();
                            // The status is stored as its enum ordinal, so saved values depend on
                            // the order of InviteMesageStatus constants.
                            values.put("status", msg.getStatus().ordinal());
                            messgeDao.updateMessage(msg.getId(), values);
							// Redraws the row, which now takes the AGREED branch and hides the
							// button.
							notifyDataSetChanged();
						}
					});
				} catch (final Exception e) {
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							// Duration 1 is Toast.LENGTH_LONG.
							Toast.makeText(context, "同意失败:" + e.getMessage(), 1).show();
						}
					});
				}

			}
		}).start();
	}
	
	/**
	 * 按照ID获取相关信息
	 * @param uid 用户的id
	 * */
	private void setUserInfo(String uid){
	    // Sends the lookup with request code 0. The error callbacks do nothing, so after a failure
	    // the row stays blank until a later getView tries again.
	    new FindUserBySourceUserId(context, uid, new ICustomerUserDetail(){
            @Override
            public void netSuccess(int requestCode) {
                              
            }
            
            @Override
            public void netError(int requestCode, DataError error) {
                
            }

            @Override
            public void setCustomerUserDetail(CustomerUserDetail cud) {
                // A null detail is ignored, leaving the cache unchanged.
                if(cud!=null){
                   users.add(cud.getPersonalInfo());
                   notifyDataSetChanged();
                }
            }
	    }, 0).commit();
	}
	
	/**
	 * Holds the row's child views in the convertView tag so recycled rows skip findViewById.
	 */
	private static class ViewHolder{
	    NetworkImageView avator;
	    TextView reason;
	    TextView name;
	    Button status;
	}

}
