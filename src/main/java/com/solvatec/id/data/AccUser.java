/*
 * Caches the Firebase signed-in user's display name, phone, email and uid when the object is
 * built, and exposes them through getters alongside sign-out and an email/password
 * reauthentication whose outcome lands in reauth_user. Nothing re-reads the user after
 * construction, so the cached fields and the login check reflect the moment of construction.
 */
package com.solvatec.id.data;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class AccUser {

  FirebaseAuth auth;
  FirebaseUser AccountData;
  String AccFullName;
  String AccPhone;
  String AccEmail;
  Boolean validate;
  String AccCredentialuID;
  String AccCredentialToken;
  Boolean reauth_user;

  // ACCOUNT USER
  public AccUser(FirebaseAuth user){
    this.AccountData = user.getCurrentUser();
    this.auth = user;
    // No signed-in user: leave the account fields empty
    if(this.AccountData != null){
      setAccountUser(this.AccountData);
    }
  }

  /**
   * Copies the four profile values once; name, phone and email can each be null when the account
   * has none.
   */
  private void setAccountUser(FirebaseUser accdata){
    AccFullName     = accdata.getDisplayName();
    AccPhone        = accdata.getPhoneNumber();
    AccEmail        = accdata.getEmail();
    AccCredentialuID            = accdata.getUid();
  }

  private void setValidate(Boolean flag){
    validate = flag;
  }

  //PUBLIC
  public void AccountSignOut(){
    // Only the stored auth is signed out; AccountData and the cached fields keep their values, so
    // getValidateLoginAcc still answers as it did at construction.
    this.auth.signOut();
  }

  public String getAccName(){
    return AccFullName;
  }
  public String getACCEmail(){
    return AccEmail;
  }
  public String getAccPhone(){
    return AccPhone;
  }
  public FirebaseUser getAccFirebase(){
    return AccountData;
  }
  public void setToken(String token){
    this.AccCredentialToken = token;
  }
  public String getAccCredential(){
    return AccCredentialuID;
  }
  public String getAcctoken(){
      return AccCredentialToken;
  }
  public Boolean getValidateAcc(){
    return validate;
  }

  /**
   * True only when a user was signed in at the moment this object was built.
   */
  public Boolean getValidateLoginAcc(){
    if(AccountData != null){
      return true;
    }else{
      return false;
    }
  }

  /**
   * Uses the email captured at construction and the instance's current user. reauth_user is set
   * false when no user is signed in, else to the outcome once the request completes.
   */
  public void set_reauthenticated(String password){
    FirebaseAuth auth = FirebaseAuth.getInstance();
    FirebaseUser fb = auth.getCurrentUser();
    if(fb!=null) {
      // The credential pairs the email cached at construction with the given password; the
      // listener runs after this method has returned, so reading getREAUTH right after the call
      // does not yet show the outcome.
      AuthCredential credential = EmailAuthProvider.getCredential(this.AccEmail, password);
      fb.reauthenticate(credential)
              .addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                  setREAUTH(task.isSuccessful());
                  if (task.isSuccessful()) {
                    Log.d("REAUTH", "signIn:success");
                  } else {
                    Log.e("REAUTH", "signIn:failure", task.getException());
                  }
                }
              });
    }else{
      setREAUTH(false);
    }
  }

  public void setREAUTH(Boolean trueOrfalse){
    this.reauth_user = trueOrfalse;
  }

  /**
   * False until setREAUTH(true), so also while a reauthentication is still pending.
   */
  public boolean getREAUTH(){
    return Boolean.TRUE.equals(this.reauth_user);
  }

}
