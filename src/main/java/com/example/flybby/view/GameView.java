/*
 * Runs a tap-to-fly game on a canvas. Sizes and speeds are fractions of the view's width and
 * height. step applies gravity, spawns and moves pipes, scores passed pipes and detects
 * collisions; tick calls step, redraws and reschedules itself every FRAME_MS while running. The
 * loop starts once the view has a size and is attached, and stops at game over or detach. The
 * listener hears each new score and game over exactly once.
 */
package com.example.flybby.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

//游戏画面：小鸟、管道、地面；规则都在 step() 中，可脱离帧循环测试
public class GameView extends View {

    //分数变化和游戏结束回调
    public interface GameListener {
        void onScore(int score);
        void onGameOver(int score);
    }

    //一对管道：x 为左边缘，gapTop/gapBottom 为空隙的上下边
    public static class Pipe {
        public float x;
        public final float gapTop, gapBottom;
        /**
         * Marks a pipe already scored so it counts only once.
         */
        boolean passed;

        Pipe(float x, float gapTop, float gapBottom) {
            this.x = x; this.gapTop = gapTop; this.gapBottom = gapBottom;
        }
    }

    /**
     * About 60 frames per second.
     */
    public static final long FRAME_MS = 16;
    //以下参数按视图尺寸的比例计算
    static final float GRAVITY = 0.0006f; //每帧速度增量 × 高度
    /**
     * With a height of 1600, a flap sets the speed to -19.2 px/frame, upward.
     */
    static final float FLAP = -0.012f;    //拍翅膀后的速度 × 高度
    /**
     * With a width of 1080, pipes move 9 px per frame and cross the screen in 120 frames.
     */
    static final float SPEED = 1f / 120;  //管道每帧移动 × 宽度
    /**
     * A new pipe spawns once the last one is left of 0.4 × width, 432 px at width 1080.
     */
    static final float SPACING = 0.6f;    //相邻管道间距 × 宽度

    private final List<Pipe> pipes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable frame = this::tick;
    /**
     * Replaceable through setRandom so gap heights can be made repeatable.
     */
    private Random random = new Random();
    private GameListener listener;
    private int width, height, score;
    private float birdY, velocity;
    private boolean over, running;

    public GameView(Context context) {
        super(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGameListener(GameListener listener) { this.listener = listener; }
    public void setRandom(Random random) { this.random = random; }
    /**
     * Fixed at a quarter of the width; only birdY changes.
     */
    public float getBirdX() { return width / 4f; }
    public float getBirdY() { return birdY; }
    public float getBirdRadius() { return height / 40f; }
    public float getPipeWidth() { return width / 6f; }
    public float getGapSize() { return height / 4f; }
    public float getGroundTop() { return height * 7 / 8f; }
    public int getScore() { return score; }
    public boolean isOver() { return over; }

    //点击：小鸟向上
    public void flap() {
        // The flap replaces the current speed rather than adding to it, so taps give the same lift
        // whether the bird is rising or falling.
        if (!over) velocity = FLAP * height;
    }

    //前进一帧：物理、管道、计分、碰撞
    public void step() {
        // Does nothing before the first layout or after the game ends.
        if (over || width == 0 || height == 0) return;
        velocity += GRAVITY * height;
        birdY += velocity;
        float pipeW = getPipeWidth(), gap = getGapSize(), ground = getGroundTop();
        float birdX = getBirdX(), r = getBirdRadius();
        //碰到顶部或地面
        over = birdY - r <= 0 || birdY + r >= ground;
        //右侧生成新管道，空隙高度随机
        if (pipes.isEmpty() || pipes.get(pipes.size() - 1).x < width * (1 - SPACING)) {
            float margin = height / 10f;
            // With a height of 1600: margin 160, gap 400, ground 1400, so gapTop falls in [160,
            // 840) and gapBottom at most 1240.
            float top = margin + random.nextFloat() * (ground - gap - 2 * margin);
            pipes.add(new Pipe(width, top, top + gap));
        }
        // Iterates backwards so removing a pipe does not skip the next one.
        for (int i = pipes.size() - 1; i >= 0; i--) {
            Pipe p = pipes.get(i);
            p.x -= SPEED * width;
            //碰到管道
            boolean inColumn = birdX + r > p.x && birdX - r < p.x + pipeW;
            // A hit needs horizontal overlap with the pipe and the bird reaching outside the gap
            // vertically.
            over |= inColumn && (birdY - r < p.gapTop || birdY + r > p.gapBottom);
            //飞过一对管道得 1 分
            if (!p.passed && p.x + pipeW < birdX - r) {
                p.passed = true;
                score++;
                if (listener != null) listener.onScore(score);
            }
            // Pipes fully off the left edge are dropped.
            if (p.x + pipeW < 0) pipes.remove(i);
        }
        if (over) {
            // Stopping first means the tick that called step does not reschedule.
            stop();
            if (listener != null) listener.onGameOver(score);
        }
    }

    //帧循环
    private void tick() {
        step();
        invalidate();
        // Re-checks running, so a stop during step ends the loop.
        if (running) postDelayed(frame, FRAME_MS);
    }

    private void start() {
        // Refuses to start twice, after game over, before sizing, or while detached.
        if (!running && !over && width > 0 && isAttachedToWindow()) {
            running = true;
            postDelayed(frame, FRAME_MS);
        }
    }

    private void stop() {
        running = false;
        removeCallbacks(frame);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first size centres the bird; later size changes keep its position.
        if (width == 0) birdY = h / 2f; //首次布局：小鸟放在中间
        width = w;
        height = h;
        start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so no frame runs after detach.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial touch flaps and is consumed; other actions go to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            flap();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ground = getGroundTop(), pipeW = getPipeWidth();
        canvas.drawColor(Color.rgb(112, 197, 206)); //天空
        paint.setColor(Color.rgb(83, 160, 60));      //管道
        for (Pipe p : pipes) {
            // Each pipe is two rectangles: top to gapTop and gapBottom to the ground.
            canvas.drawRect(p.x, 0, p.x + pipeW, p.gapTop, paint);
            canvas.drawRect(p.x, p.gapBottom, p.x + pipeW, ground, paint);
        }
        paint.setColor(Color.rgb(222, 216, 149));    //地面
        canvas.drawRect(0, ground, width, height, paint);
        paint.setColor(Color.rgb(245, 200, 40));     //小鸟
        canvas.drawCircle(getBirdX(), birdY, getBirdRadius(), paint);
    }
}
