/*
 * Two fixed role constants, one for users and one for admins.
 */
package com.ixmedor.app.bean;

public enum  Authority {
    ROLE_USER,
    ROLE_ADMIN
}
