/*
 * The public media fields start as null or 0 until something sets them. Of a message's media, e2
 * reads only the runtime class, whose simple name it shows as a tag.
 */
package org.telegram.tgnet;

/**
 * A message's media; its subclasses are the kinds of media.
 */
public class s2 {
    public byte[] bytes;
    public String captionLegacy;
    public Object photo;
    public Object audio_unused;
    public Object geo;
    public String title;
    public String address;
    public String provider;
    public String venue_id;
    public Object document;
    public Object video_unused;
    public String phone_number;
    public String first_name;
    public String last_name;
    public long user_id;
    public Object webpage;
}
