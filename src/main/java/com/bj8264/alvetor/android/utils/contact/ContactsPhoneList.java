package com.bj8264.alvetor.android.utils.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.bj8264.alvetor.android.models.entity.UserContact;
import com.bj8264.alvetor.android.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's address book.
 */
public class ContactsPhoneList {

	private static final String TAG = "ContactsPhoneList";

	/**
	 * One entry per contact that has a phone number, in address book order: the contact's name and
	 * its numbers joined with commas (spaces and dashes removed), tagged with the current user's id.
	 * An unreadable address book gives an empty list.
	 */
	public static List<UserContact> getUserContactsList(Context context) {
		List<UserContact> list = new ArrayList<UserContact>();
		Map<String, UserContact> byContact = new LinkedHashMap<String, UserContact>();
		long userId = Utils.getCurrentUserId(context);
		Cursor cursor = null;
		try {
			ContentResolver resolver = context.getContentResolver();
			cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER },
					null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String contactId = cursor.getString(0);
				String name = cursor.getString(1);
				String number = cursor.getString(2);
				if (number == null) {
					continue;
				}
				number = number.replace(" ", "").replace("-", "");
				if (number.length() == 0) {
					continue;
				}
				UserContact contact = byContact.get(contactId);
				if (contact == null) {
					contact = new UserContact();
					contact.setUserId(userId);
					contact.setContactName(name);
					contact.setContactPhoneList(number);
					byContact.put(contactId, contact);
				} else {
					contact.setContactPhoneList(contact.getContactPhoneList() + "," + number);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		list.addAll(byContact.values());
		return list;
	}
}
