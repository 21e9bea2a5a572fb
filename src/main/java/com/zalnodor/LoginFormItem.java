/*
 * Plain data holder with no checks or logic: each field is written and read as given, with no
 * validation.
 */
package com.zalnodor;

/**
 * The row of SQLiteDBHandler's LoginForm table: the remembered login id and password.
 */
public class LoginFormItem {
    private int id;
    private String username;
    private String password;
    /**
     * Kept as an int flag, so callers compare it with numbers rather than true or false.
     */
    private int rememberme;

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getRememberme() {
        return rememberme;
    }

    public void setRememberme(int rememberme) {
        this.rememberme = rememberme;
    }
}
