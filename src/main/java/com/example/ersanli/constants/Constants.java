/*
 * Declares no members and so supplies no constants to other code.
 */
package com.example.ersanli.constants;

public class Constants {

}
