// Stand-in for the old Umeng auto-update SDK (vendor SDK, not available here): the update found,
// which this stand-in never has.
package com.umeng.update;

public class UpdateResponse {
}
