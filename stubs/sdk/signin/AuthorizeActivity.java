/*
 * Stand-in for the share platforms' sign-in (新浪微博, 腾讯微博), a service that can't be had here.
 * One screen with the platform's name, 授权 and 取消; written from the app's callers.
 */
package signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.UUID;

/**
 * Started for a result with the account type in "flag" and the platform's name in "name".
 * 授权 stores a binding of its own making where the app reads it (preferences "account":
 * "token_" + type, "expires_" + type, 30 days ahead) and returns result 1 with "flag";
 * 取消 returns with nothing stored.
 */
public class AuthorizeActivity extends Activity implements View.OnClickListener
{
  private Button authorize;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    TextView name = new TextView(this);
    name.setText(getIntent().getStringExtra("name"));
    layout.addView(name);
    authorize = new Button(this);
    authorize.setText("授权");
    authorize.setOnClickListener(this);
    layout.addView(authorize);
    Button cancel = new Button(this);
    cancel.setText("取消");
    cancel.setOnClickListener(this);
    layout.addView(cancel);
    setContentView(layout);
  }

  public void onClick(View v)
  {
    if (v == authorize)
    {
      int type = getIntent().getIntExtra("flag", 0);
      getSharedPreferences("account", MODE_PRIVATE).edit()
          .putString("token_" + type, "standin-" + UUID.randomUUID())
          .putLong("expires_" + type, System.currentTimeMillis() + 30L * 24 * 3600 * 1000).commit();
      setResult(1, new Intent().putExtra("flag", type));
    }
    finish();
  }
}
