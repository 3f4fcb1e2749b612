/*
 * Pairs a SpecialSubject with a default Picture through getters and setters.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.SpecialSubject;

public class CustomerSpecialSubject {
	
	/**
	 * Package-private, so classes in this package can read or assign both fields directly without
	 * going through the setters.
	 */
	SpecialSubject specialSubject;
	
	Picture subjectDefaultPicture;

	public SpecialSubject getSpecialSubject() {
		return specialSubject;
	}

	public void setSpecialSubject(SpecialSubject specialSubject) {
		this.specialSubject = specialSubject;
	}

	public Picture getSubjectDefaultPicture() {
		return subjectDefaultPicture;
	}

	public void setSubjectDefaultPicture(Picture subjectDefaultPicture) {
		this.subjectDefaultPicture = subjectDefaultPicture;
	}
	
}
