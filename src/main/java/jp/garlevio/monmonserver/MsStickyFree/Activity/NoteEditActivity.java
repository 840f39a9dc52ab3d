/*
 * Lets the user edit note text passed in the launching intent, with a toolbar of image buttons for
 * selection, clipboard, undo and redo, date and time insertion, cursor moves, mail sending and
 * returning the result. Undo history is a list of full-text snapshots in _memoList, and
 * _undoPosition points at the current one. Snapshots are taken when Enter is released, and before
 * an undo when edits are unrecorded. A TextWatcher sets _editFlg on edits, and _lastActionIsUndo
 * makes it ignore the setText calls made by undo and redo. Saving hands the text back to the
 * caller through setResult with a "finish" extra.
 */
package jp.garlevio.monmonserver.MsStickyFree.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Date;

import jp.garlevio.monmonserver.MsStickyFree.AppCommon.LicenseChecker;
import jp.garlevio.monmonserver.MsStickyFree.Common.Util;
import jp.garlevio.monmonserver.MsStickyFree.Control.LinedEditText;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.NoteToolBar;
import jp.garlevio.monmonserver.MsStickyFree.R;

/**
 * 本体開いたメモ帳代替の編集画面を作成するクラス 
 */
public class NoteEditActivity extends Activity {
	/**
	 * 開始Activityの結果受け取り用
	 *  ノートツールバー設定Activity結果受け取り用
	 */
	public static final int REQUEST_NOTE_TOOLBAR_SETTING_ACTIVITY = 0;

	// EditTextの状態
	enum EditTextStatus
	{
		STS_NO_CLIP,			// 初期状態（選択されていない）
		STS_SELECTING,			// 選択中
		STS_HAS_CLIP,			// クリップあり
	}
	// 編集メニューID
    public static final int MENU_DISCARD           = Menu.FIRST;
    public static final int MENU_SEND_TO           = Menu.FIRST + 1;
    public static final int MENU_USER_TEXT         = Menu.FIRST + 2;
    public static final int MENU_NOTE_TOOLBAR      = Menu.FIRST + 3;
    public static final int MENU_DOCS_UPLOAD       = Menu.FIRST + 4;
    public static final int MENU_TEXT_EXPORT       = Menu.FIRST + 5;

	// データ受け渡し用
	Bundle _extras;
	// メモを保持するリスト
	ArrayList<String> _memoList;
	// 編集用テキスト
	LinedEditText _editText;
	// 編集位置
	int _undoPosition;
	// 操作がUndoかどうかを判定する
	boolean _lastActionIsUndo;
	// EditTextの状態
	EditTextStatus _editTextStatus = EditTextStatus.STS_NO_CLIP;
	// 編集されたかどうかをチェック
	boolean _editFlg;
	// 保存されたかどうか
	boolean _saveFlg;
	int itemEditMode;

	/* (非 Javadoc)
	 * 画面が開かれるときの処理を実行する
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// 本メソッドを実装する場合はsuper.onCreate()を呼び出すのが決まりです。
		super.onCreate(savedInstanceState);

        // note_edit_activity.xmlにレイアウト定義したGUIをActivityに配置する
        setContentView(R.layout.note_edit_activity);

        // メモを保持するリスト
        _memoList = new ArrayList<String>();
        _undoPosition = 0;
        
		_editText = (LinedEditText) findViewById(R.id.id09_edit_text);
        _lastActionIsUndo = false;
        _editFlg = false;
        _saveFlg = true;

		// Bundle変数を取得
		_extras = getIntent().getExtras();

		// テキストフィールドにテキストを設定
		String text = _extras.getString("text");
		// The launching intent must carry extras with a "text" entry. That string is both
		// displayed and stored as history entry 0, so undo can never step back past it.
		_editText.setText(text);

		// メモを追加し、UnDoを無効化
		_memoList.add(_undoPosition, text);
		
		// TextChangedListenerを設定
		_editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			// Runs after every change, including programmatic setText. Undo and redo set
			// _lastActionIsUndo just before their setText, so that one change clears the flag and
			// leaves _editFlg false instead of counting the restored snapshot as a new edit.
			@Override
			public void afterTextChanged(Editable s) {
				// Undoアクションでないならフラグを立てる
				if (_lastActionIsUndo) {
					_lastActionIsUndo = false;
					_editFlg = false;
				}
				else {
					// 変更されたのでフラグを立てる
					_editFlg = true;
				}
			}
		});

		// キーリスナーを追加（Enter押下時など）
		_editText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter押下時にUndoを追加
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                	// Only the key-up of Enter takes a snapshot, so one press is recorded once and
                	// not for both the down and the up event.
                	saveUndo();
                }
				// Returning false lets the EditText still handle the key as usual.
				return false;
			}
		});

        // Note画面のツールバーを作成し、追加する
		setupNoteToolBar();
	}

	/* (非 Javadoc)
	 * オプションメニューを作成する
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
        // Only the send entry is added, with the system send icon. onOptionsItemSelected routes it
        // to the same mail routine as the toolbar MAIL button.
        menu.add(0, MENU_SEND_TO, 0,
                getString(R.string.s09_opt_menu_name_send_to))
                .setIcon(android.R.drawable.ic_menu_send);
		
		return super.onCreateOptionsMenu(menu);
	}

	/* (非 Javadoc)
	 * オプションメニューが選択された際の処理を定義する
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// MenuItemのIDを取得してメモ編集について処理を定義する。
		switch (item.getItemId()) {
		case MENU_SEND_TO:
			// メール送信処理
			startActivityActionSendTo();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * ノートツールバーを作成し、セットアップする
	 */
	private void setupNoteToolBar()
	{
		// ノートバーレイアウトを取得
		LinearLayout layoutToolbar = (LinearLayout)findViewById(R.id.id09_layout_toolbar);
		// レイアウトのボタンを全削除する
		layoutToolbar.removeAllViews();

		// 選択開始ボタン
		ImageButton imgBtn = createNoteToolBarButton(NoteToolBar.SELECT_START);
		// The layout is cleared first, so calling this again rebuilds the toolbar without
		// duplicates. createNoteToolBarButton returns null only for NoteToolBar.NONE, and buttons
		// appear in the order they are added.
		if (imgBtn != null) {
            layoutToolbar.addView(imgBtn);
		}
		// コピーボタン
		imgBtn = createNoteToolBarButton(NoteToolBar.COPY);
		if (imgBtn != null) {
            layoutToolbar.addView(imgBtn);
		}
		// カットボタン
		imgBtn = createNoteToolBarButton(NoteToolBar.CUT);
		if (imgBtn != null) {
            layoutToolbar.addView(imgBtn);
		}
		// 貼り付けボタン
		imgBtn = createNoteToolBarButton(NoteToolBar.PASTE);
		if (imgBtn != null) {
            layoutToolbar.addView(imgBtn);
		}
		// 有料版アクティベートがされている場合のみ、保存終了ボタンを表示
		if (LicenseChecker.isEnableUpgradeLicense(this)) {
			// The save-and-exit button is added only when LicenseChecker reports the upgrade
			// license. Every other button here is added unconditionally.
			imgBtn = createNoteToolBarButton(NoteToolBar.SAVE_EXIT);
			if (imgBtn != null) {
				layoutToolbar.addView(imgBtn);
			}
		}

        // 保存ボタン
        imgBtn = createNoteToolBarButton(NoteToolBar.OK);
        if (imgBtn != null) {
            layoutToolbar.addView(imgBtn);
        }
        // キャンセルボタン
        imgBtn = createNoteToolBarButton(NoteToolBar.CANCEL);
        if (imgBtn != null) {
            layoutToolbar.addView(imgBtn);
        }
        // 一つ前に戻すボタン
        imgBtn = createNoteToolBarButton(NoteToolBar.UNDO);
        if (imgBtn != null) {
            layoutToolbar.addView(imgBtn);
        }
        // やり直しボタン
        imgBtn = createNoteToolBarButton(NoteToolBar.REDO);
        if (imgBtn != null) {
            layoutToolbar.addView(imgBtn);
        }
        // 全選択ボタン
        imgBtn = createNoteToolBarButton(NoteToolBar.SELECT_ALL);
        if (imgBtn != null) {
            layoutToolbar.addView(imgBtn);
        }
        // 日付挿入ボタン
        imgBtn = createNoteToolBarButton(NoteToolBar.INSERT_DATE);
        if (imgBtn != null) {
            layoutToolbar.addView(imgBtn);
        }
        // 時刻挿入ボタン
        imgBtn = createNoteToolBarButton(NoteToolBar.INSERT_TIME);
        if (imgBtn != null) {
            layoutToolbar.addView(imgBtn);
        }
        // 先頭へ移動ボタン
        imgBtn = createNoteToolBarButton(NoteToolBar.FOCUS_TOP);
        if (imgBtn != null) {
            layoutToolbar.addView(imgBtn);
        }
        // 末尾へ移動ボタン
        imgBtn = createNoteToolBarButton(NoteToolBar.FOCUS_BOTTOM);
        if (imgBtn != null) {
            layoutToolbar.addView(imgBtn);
        }
        // メール送信ボタン
        imgBtn = createNoteToolBarButton(NoteToolBar.MAIL);
        if (imgBtn != null) {
            layoutToolbar.addView(imgBtn);
        }
	}

	/**
	 * ツールバーを作成する
	 * @param toolbarType
	 *            作成するボタンのタイプ
	 * @return ツールバーのImageButton
	 */
	private ImageButton createNoteToolBarButton(int toolbarType)
	{
		// Each case picks the button image and attaches its click listener, switching on
		// NoteToolBar int constants. NONE returns null, and any unmatched type gets the user-text
		// image with no click listener.
		ImageButton imgBtn = new ImageButton(this);
		setLLParams(imgBtn);
		Bitmap bmp = null;

		switch (toolbarType) {
		case NoteToolBar.REDO:		
			// やり直し
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.note_toolbar_redo);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Redo moves forward only if a newer snapshot exists. Example: with history
					// [A, B, C] at position 1 showing B, redo moves to 2 and shows C. At 2, which
					// is size minus one, it does nothing.
					if (_undoPosition == _memoList.size() - 1) { 
						// 何もしない（最終取り消し以降に何もないので）
					}
					else {
						_lastActionIsUndo = true;
						_undoPosition++;
						String memo = _memoList.get(_undoPosition);
						_editText.setText(memo);
					}
				}
			});
			break;
		case NoteToolBar.UNDO:
			// 一つ前に戻す
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.note_toolbar_undo);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
		            // Unrecorded edits are saved first so they can be redone. Example: history [A]
		            // at 0, and the user types AB without Enter. saveUndo makes it [A, AB] at 1,
		            // undo then steps to 0 and shows A, and redo can bring back AB.
		            if (_editFlg) {
		                saveUndo();
		            	}
					if (_undoPosition == 0) { 
						// 何もしない（最初に戻せないので）
					}
					else {
						// _lastActionIsUndo must be set before setText, because the TextWatcher
						// runs during setText and checks this flag.
						_lastActionIsUndo = true;
						_undoPosition--;
						String memo = _memoList.get(_undoPosition);
						_editText.setText(memo);
					}
				}
			});
			break;
		case NoteToolBar.FOCUS_TOP:
			// 先頭へ移動（フォーカス）
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.note_toolbar_focus_top);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cursor ends at position 0 with nothing selected, because the second
					// setSelection collapses the full-text selection made by the first.
					_editText.setSelection(0, _editText.getText().length());
					_editText.setSelection(0);
				}
			});
			break;
		case NoteToolBar.FOCUS_BOTTOM:
			// 末尾へ移動（フォーカス）
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.note_toolbar_focus_bottom);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Places the cursor after the last character without selecting anything.
					_editText.setSelection(_editText.getText().length());
				}
			});			
			break;
		case NoteToolBar.INSERT_DATE:
			// 日付を挿入
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.note_toolbar_insert_date);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 現在日時を取得し、EditTextに挿入する
					String dateTime = Util.convDateToString_YYYYMMDD(new Date());
					// The text for the current moment comes from Util.convDateToString_YYYYMMDD
					// and is inserted at the selection start.
					insertText(dateTime);
				}
			});
			break;
		case NoteToolBar.INSERT_TIME:
			// 時刻を挿入
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.note_toolbar_insert_time);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 現在日時を取得し、EditTextに挿入する
					String dateTime = Util.convDateToString_HHMM(new Date());
					// Same as the date button, but the string comes from
					// Util.convDateToString_HHMM.
					insertText(dateTime);
				}
			});
			break;
		case NoteToolBar.PASTE:
			// 貼り付け
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.note_toolbar_paste);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Paste ignores _editTextStatus, unlike copy and cut.
					_editText.onTextContextMenuItem(android.R.id.paste);
				}
			});
			break;
		case NoteToolBar.SELECT_ALL:
			// 全選択
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.note_toolbar_select_all);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					_editText.onTextContextMenuItem(android.R.id.selectAll);
					// Setting the status to selecting is what lets the copy and cut buttons act.
					_editTextStatus = EditTextStatus.STS_SELECTING;
				}
			});
			break;
		case NoteToolBar.SELECT_START:
			// 選択開始
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.note_toolbar_select_start);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					_editText.onTextContextMenuItem(android.R.id.startSelectingText);
					_editTextStatus = EditTextStatus.STS_SELECTING;
				}
			});
			break;
		case NoteToolBar.COPY:
			// コピー
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.note_toolbar_copy);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Copy and cut act only while the status is selecting, then move it to
					// has-clip. A second copy or cut therefore needs a fresh select-all or
					// select-start press first.
					if (_editTextStatus == EditTextStatus.STS_SELECTING) {
						_editText.onTextContextMenuItem(android.R.id.copy);
						_editTextStatus = EditTextStatus.STS_HAS_CLIP;
					}
				}
			});
			break;
		case NoteToolBar.CUT:
			// カット
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.note_toolbar_cut);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (_editTextStatus == EditTextStatus.STS_SELECTING) {
						_editText.onTextContextMenuItem(android.R.id.cut);
						_editTextStatus = EditTextStatus.STS_HAS_CLIP;
					}
				}
			});
			break;
		case NoteToolBar.OK:
			// 保存（このままの状態でノート画面へ戻る）
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.note_toolbar_save);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Intentに引数を付けて終了を表す
					Intent mIntent = new Intent();
					// OK and SAVE_EXIT both return RESULT_OK with the edited text. The "finish"
					// extra, "0" here and "1" for SAVE_EXIT, is the only difference the caller
					// sees.
					mIntent.putExtra("text",
							_editText.getText().toString());
					mIntent.putExtra("finish", "0");
					setResult(RESULT_OK, mIntent);
					finish();
				}
			});
			break;
		case NoteToolBar.CANCEL:
			// キャンセル
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.note_toolbar_cancel);
			// Finishing without setResult gives the caller RESULT_CANCELED and no text.
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 何もせずノートへ戻る
					finish();
				}
			});
			break;
		case NoteToolBar.MAIL:
			// メール送信
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.note_toolbar_mail);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// メール送信処理
					startActivityActionSendTo();
				}
			});
			break;
		case NoteToolBar.NONE:
			// 空(処理しない)
			return null;
		case NoteToolBar.SAVE_EXIT:
			// 保存、終了
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.note_toolbar_save_exit);
			imgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Intentに引数を付けて終了を通知
					Intent intent = new Intent();
					intent.putExtra("text",
							_editText.getText().toString());
					intent.putExtra("finish", "1");
					setResult(RESULT_OK, intent);
					finish();
				}
			});
			break;
		default:
			// ユーザーテキスト挿入ボタン（画像のみ設定）
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.note_toolbar_insert_user_text);
			break;
		}
		// NONE never reaches this line, so for every other type bmp holds the drawable decoded in
		// its case.
		imgBtn.setImageBitmap(bmp);
		return imgBtn;
	}

	/**
	 * Undo用のスタックにメモ内容を保存
	 * キー入力検知用メソッド
	 */
	private void saveUndo()
	{
		// Advances to the next slot and stores the current text there. If that slot is past the
		// end the text is appended; otherwise it overwrites that slot and drops every later
		// snapshot, ending the redo history. Example: [A, B, C, E] at 1 with text D becomes [A, B,
		// D] at 2.
		_undoPosition++;
		if (_memoList.size() == _undoPosition) {
			// アンドゥスタックの要素数と同じ場合は新しく追加する
			_memoList.add(_undoPosition, _editText.getText().toString());
		}
		else {
			_memoList.set(_undoPosition, _editText.getText().toString());
			// 取り消した後の履歴は破棄する
			_memoList.subList(_undoPosition + 1, _memoList.size()).clear();
		}
		// The current text is now recorded, so the next undo does not save it again.
		_editFlg = false;
	}

	/**
	 * テキストを挿入する
	 */
	private void insertText(String text)
	{
		// 選択文字列の先頭位置にテキストを確実に挿入したい
		int pos = _editText.getSelectionStart();
		// Rebuilds the whole string with the text inserted at the selection start, replaces the
		// content, and puts the cursor right after the insert. A selection is kept, not replaced.
		// Example: abcd with the cursor at 2 and insert 12:30 gives ab12:30cd with the cursor at
		// 7. The setText counts as an edit in the TextWatcher.
		String memo = _editText.getText().toString();
		StringBuilder strBld = new StringBuilder();
		strBld.append(memo);
		strBld.insert(pos, text);
		_editText.setText(strBld.toString());
		_editText.setSelection(pos + text.length());
	}

	/**
	 * メール送信処理
	 * メニュー選択（送信時）に呼ばれる
	 */
	private void startActivityActionSendTo()
	{
		// メール送信処理
		String title = "Ms Sticky";
		String memoText = _editText.getText().toString();
		// Intentを作成
		Uri uri = Uri.parse("mailto:");
		// ACTION_SENDTO with a bare mailto: URI asks for a mail app with no recipient filled in.
		// The subject is fixed and the body is the current note text.
		Intent mIntent = new Intent(Intent.ACTION_SENDTO, uri);
		// 引数付きでActivityを起動
		mIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		mIntent.putExtra(Intent.EXTRA_TEXT, memoText);
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mIntent);
	}

	/**
	 * リニアレイアウトのレイアウトを設定する
	 */
	private void setLLParams(View view)
	{
		// 全てWRAP_CONTENTとする
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Both width and height are WRAP_CONTENT, applied as LinearLayout parameters for the
		// toolbar layout.
		view.setLayoutParams(lParams);
	}
}
