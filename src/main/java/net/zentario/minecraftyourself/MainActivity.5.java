package net.zentario.minecraftyourself;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import text.TextUtil;
import min3d.core.RendererActivity;
import net.zentario.minecraftyourself.util.Store_pref;

public class MainActivity extends RendererActivity {

    public static Bitmap b, tempb;
    static boolean mSubscribedToSpecial = false;
    ScrollView sclM, sclF, sclO;
    DrawerLayout drawer;
    Context context = MainActivity.this;
    Button cancel, btn_get_skin;

    String type = TextUtil.decode(""), skinstring = TextUtil.decode(""), eyesstring = TextUtil.decode(""), jacketstring = TextUtil.decode(""), hairstring = TextUtil.decode(""), pantsstring = TextUtil.decode(""), glassesstring = TextUtil.decode(""), hatstring = TextUtil.decode("");
    Store_pref mStore_pref;
    Drawable drawable;
    Boolean isEdit = false;

    // Sets up the click handlers of the left navigation drawer.
    private void initLeftMenu() {
        /*Left Menu*/
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        findViewById(R.id.menubtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.START);
            }
        });

        findViewById(R.id.btn_Removeads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                subscribeBuyClick(v);
                subscribeClicked(v);
            }
        });
        findViewById(R.id.btn_how_to).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                Intent i = new Intent(MainActivity.this, IntroActivity.class);
                startActivity(i);
            }
        });
        btn_get_skin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
            }
        });
        findViewById(R.id.brn_M).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();

                if (sclM.getVisibility() == View.GONE) {
                    if (sclF.getVisibility() != View.VISIBLE && sclO.getVisibility() != View.VISIBLE) {
                        type = TextUtil.decode("");
                        isEdit = false;
                        tempb = Bitmap.createBitmap(b);
                        sclM.setVisibility(View.VISIBLE);
                        eyesstring = TextUtil.decode("");
                        hairstring = TextUtil.decode("");
                        hatstring = TextUtil.decode("");
                        jacketstring = TextUtil.decode("");
                        pantsstring = TextUtil.decode("");
                        skinstring = TextUtil.decode("");
                        sclF.setVisibility(View.GONE);
                        sclO.setVisibility(View.GONE);
                        beforeCreate();
                        updateRender();

                    } else {
                        new AlertDialog.Builder(context)
                                .setTitle(getResources().getString(R.string.warning))
                                .setMessage(getResources().getString(R.string.save_dialog))
                                .setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        b = tempb;
                                        sclF.setVisibility(View.GONE);
                                        sclO.setVisibility(View.GONE);
                                        sclM.setVisibility(View.VISIBLE);
                                        beforeCreate();
                                        updateRender();
                                    }
                                }).setNegativeButton(getResources().getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        eyesstring = TextUtil.decode("");
                                        hairstring = TextUtil.decode("");
                                        hatstring = TextUtil.decode("");
                                        jacketstring = TextUtil.decode("");
                                        pantsstring = TextUtil.decode("");
                                        skinstring = TextUtil.decode("");
                                        glassesstring = TextUtil.decode("");
                                        isEdit = false;
                                        b = tempb;
                                        sclF.setVisibility(View.GONE);
                                        sclO.setVisibility(View.GONE);
                                        sclM.setVisibility(View.VISIBLE);
                                        beforeCreate();
                                        updateRender();
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();

                    }
                }
            }
        });
        findViewById(R.id.brn_F).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();

                if (sclF.getVisibility() == View.GONE) {
                    if (sclM.getVisibility() != View.VISIBLE && sclO.getVisibility() != View.VISIBLE) {
                        type = TextUtil.decode("");
                        isEdit = false;
                        try {
                            if (b != null)
                                tempb = Bitmap.createBitmap(b);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sclF.setVisibility(View.VISIBLE);
                        skinstring = TextUtil.decode("");
                        eyesstring = TextUtil.decode("");
                        hairstring = TextUtil.decode("");
                        hatstring = TextUtil.decode("");
                        jacketstring = TextUtil.decode("");
                        glassesstring = TextUtil.decode("");
                        pantsstring = TextUtil.decode("");
                        sclM.setVisibility(View.GONE);
                        sclO.setVisibility(View.GONE);
                        beforeCreate();
                        updateRender();
                    } else {
                        new AlertDialog.Builder(context)
                                .setTitle(getResources().getString(R.string.warning))
                                .setMessage(getResources().getString(R.string.save_dialog))
                                .setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        b = tempb;
                                        sclM.setVisibility(View.GONE);
                                        sclO.setVisibility(View.GONE);
                                        sclF.setVisibility(View.VISIBLE);
                                        beforeCreate();
                                        updateRender();
                                    }
                                }).setNegativeButton(getResources().getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        skinstring = TextUtil.decode("");
                                        eyesstring = TextUtil.decode("");
                                        hairstring = TextUtil.decode("");
                                        hatstring = TextUtil.decode("");
                                        jacketstring = TextUtil.decode("");
                                        glassesstring = TextUtil.decode("");
                                        pantsstring = TextUtil.decode("");
                                        isEdit = false;
                                        b = tempb;
                                        sclM.setVisibility(View.GONE);
                                        sclO.setVisibility(View.GONE);
                                        sclF.setVisibility(View.VISIBLE);
                                        beforeCreate();
                                        updateRender();
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();

                    }
                }
            }

        });
        findViewById(R.id.brn_O).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();

                if (!mSubscribedToSpecial) {
                    showSubscribePopup();
                } else if (sclO.getVisibility() == View.GONE) {
                    if (sclM.getVisibility() != View.VISIBLE && sclF.getVisibility() != View.VISIBLE) {
                        type = TextUtil.decode("");
                        isEdit = false;
                        tempb = Bitmap.createBitmap(b);
                        sclO.setVisibility(View.VISIBLE);
                        skinstring = TextUtil.decode("");
                        eyesstring = TextUtil.decode("");
                        hairstring = TextUtil.decode("");
                        hatstring = TextUtil.decode("");
                        jacketstring = TextUtil.decode("");
                        glassesstring = TextUtil.decode("");
                        pantsstring = TextUtil.decode("");
                        sclM.setVisibility(View.GONE);
                        sclF.setVisibility(View.GONE);
                        beforeCreate();
                        updateRender();
                    } else {
                        new AlertDialog.Builder(context)
                                .setTitle(getResources().getString(R.string.warning))
                                .setMessage(getResources().getString(R.string.save_dialog))
                                .setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        b = tempb;
                                        sclM.setVisibility(View.GONE);
                                        sclF.setVisibility(View.GONE);
                                        sclO.setVisibility(View.VISIBLE);
                                        beforeCreate();
                                        updateRender();
                                    }
                                }).setNegativeButton(getResources().getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        skinstring = TextUtil.decode("");
                                        eyesstring = TextUtil.decode("");
                                        hairstring = TextUtil.decode("");
                                        hatstring = TextUtil.decode("");
                                        jacketstring = TextUtil.decode("");
                                        glassesstring = TextUtil.decode("");
                                        pantsstring = TextUtil.decode("");
                                        isEdit = false;
                                        b = tempb;
                                        sclM.setVisibility(View.GONE);
                                        sclF.setVisibility(View.GONE);
                                        sclO.setVisibility(View.VISIBLE);
                                        beforeCreate();
                                        updateRender();
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();

                    }
                }
            }
        });
        findViewById(R.id.btn_popular).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                sclM.setVisibility(View.GONE);
                sclF.setVisibility(View.GONE);
                sclO.setVisibility(View.GONE);
                buttonPopCharClicked();
            }
        });
        findViewById(R.id.btn_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                if (checkMemoryPermission()) {
                    exportSkin();
                } else {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{TextUtil.decode("")}, 1);
                }
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                buttonShareClicked();
            }
        });
        findViewById(R.id.btn_share_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_sharecollecion);

                final TextView code = (TextView) dialog.findViewById(R.id.code);
                code.setText(getMyShareCode());
                Button sharecode = (Button) dialog.findViewById(R.id.sharecodebtn);
                sharecode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        try {
                            Intent sharingIntent = new Intent(TextUtil.decode(""));
                            sharingIntent.setType(TextUtil.decode(""));
                            sharingIntent.putExtra(TextUtil.decode(""), getString(R.string.share_text) + code.getText().toString());
                            startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_colletion_using)));
                        } catch (Exception e) {
                            ShowToast(MainActivity.this.getString(R.string.permission_text));
                            e.printStackTrace();
                        }
                    }
                });
                Button cancelbtn = (Button) dialog.findViewById(R.id.cancelbtn);
                cancelbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
        findViewById(R.id.btn_additonal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                if (Integer.parseInt(mStore_pref.getUser().getId()) > 0) {
                    buymoreupload();
                } else {
                    ShowToast(TextUtil.decode(""));
                }
            }
        });
        findViewById(R.id.btn_skincollection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                minecraft();
            }
        });
        findViewById(R.id.btn_skincollection_import).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_importcollecion);

                final EditText code = (EditText) dialog.findViewById(R.id.code);
                Button sharecode = (Button) dialog.findViewById(R.id.sharecodebtn);
                sharecode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (code.getText().toString().length() > 0) {
                            dialog.dismiss();
                            try {
                                callImportCollection(code.getText().toString().trim());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ShowToast(TextUtil.decode(""));
                        }
                    }
                });
                Button cancelbtn = (Button) dialog.findViewById(R.id.cancelbtn);
                cancelbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        findViewById(R.id.btn_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                aboutClicked();
            }
        });


    }
}
