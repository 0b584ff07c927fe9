package com.evvivik.evvivik.pojo;

/**
 * Profile edit body; the profile is sent as a form by profileUpdate instead. Gson writes the fields under their own names.
 */
public class EditProfilePojo {
}
